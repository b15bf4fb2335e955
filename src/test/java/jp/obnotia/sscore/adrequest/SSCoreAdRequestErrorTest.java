/*
 * Checks message formats. AdRequestException gives the code's name and adds the reason only when
 * it is neither null nor empty. SSCoreRewardedAdClientException puts its numeric code before its
 * message.
 */
package jp.obnotia.sscore.adrequest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SSCoreAdRequestErrorTest {
    @Test
    public void messagesCarryTheCodeAndTheReasonWhenThereIsOne() {
        SSCoreAdRequestError.ErrorCode http = SSCoreAdRequestError.ErrorCode.HTTP_ERROR;
        assertEquals("code: httpError, reason: timeout", new SSCoreAdRequestError.AdRequestException(http, "timeout").getMessage());
        assertEquals("code: httpError", new SSCoreAdRequestError.AdRequestException(http, "").getMessage());
        assertEquals("code: httpError", new SSCoreAdRequestError.AdRequestException(http, null).getMessage());
        // ERROR_CODE_NO_DATA prints as 1.
        assertEquals("code: 1, message: No data", new SSCoreRewardedAdClientException("No data",
                SSCoreRewardedAdClientException.ERROR_CODE_NO_DATA).getMessage());
    }
}
