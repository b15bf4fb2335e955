/*
 * Checks that Result runs its onSuccess action only for a success and its onFailure action only
 * for a failure, passing the value or the error. A Result built with both data and an error counts
 * as a failure. onSuccess returns the Result, so the calls chain.
 */
package jp.obnotia.sscore.type;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResultTest {
    private final List<String> seen = new ArrayList<>();

    private void run(Result result) {
        result.onSuccess(value -> seen.add("ok:" + value)).onFailure(value -> seen.add("fail:" + value));
    }

    @Test
    public void eachActionRunsOnlyOnItsSide() {
        run(Result.success("data"));
        run(Result.failure("boom"));
        // A success with no data passes null, which shows up as ok:null.
        run(Result.success());
        assertEquals(List.of("ok:data", "fail:boom", "ok:null"), seen);
    }

    @Test
    public void dataWithAnErrorIsAFailure() {
        run(new Result("data", "boom"));
        assertEquals(List.of("fail:boom"), seen);
    }
}
