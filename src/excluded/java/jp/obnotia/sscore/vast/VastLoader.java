/*
 * Fetches VAST data with an HTTP GET and a 60-second read timeout, then hands a Result to the
 * listener. Each loadData call creates its own HTTP client, and that client is captured by the
 * callback. After the listener has been notified, dispatchResult cancels the client's requests. If
 * the request cannot be built, the error is reported at once and no client is created. Each
 * failure, including a missing body or a failure without an error value, reaches the listener
 * wrapped as a VastParserException network error.
 */
package jp.obnotia.sscore.vast;

import java.net.MalformedURLException;
import java.net.URL;

import jp.obnotia.sscore.http.SSCoreHttp;
import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpException;
import jp.obnotia.sscore.http.SSCoreHttpRequest;
import jp.obnotia.sscore.http.SSCoreHttpResponse;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Result;

/**
 * VASTデータのHTTP取得を担当するローダー
 *
 * <p>SSCoreHttpClientを使用してVASTデータを非同期で取得します。
 *
 */
public final class VastLoader implements VastLoadable {

    /**
     * Success with readable data gives success(data), and success with no data gives a "No data
     * received" network error. A failure passes its error on, cast to SSCoreHttpException. The
     * finally block runs the client cleanup even if the listener throws.
     */
    private void dispatchResult(final OnVastLoadListener listener, final SSCoreHttpClient client,
            final Result result) {
        try {
            if (result.isSuccess()) {
                result.data
                        .flatMap(r -> ((SSCoreHttpResponse) r).readData())
                        .ifPresentOrElse(data -> listener.onVastLoaded(Result.success(data)),
                                () -> listener.onVastLoaded(Result.failure(VastParserException
                                        .networkError(new Exception("No data received")))));
            } else {
                result.error
                        .ifPresentOrElse(
                                e -> listener.onVastLoaded(Result.failure(VastParserException
                                        .networkError((SSCoreHttpException) e))),
                                () -> listener.onVastLoaded(
                                        Result.failure(VastParserException.networkError(new Exception(
                                                "Unknown error")))));
            }
        } finally {
            // A cleanup failure is only logged as a warning, so it cannot replace the result that
            // was already sent or propagate to the caller.
            try {
                client.cancelAll();
            } catch (final Exception e) {
                SSCoreLogger.DEFAULT
                        .warn("HttpClient cleanup failed (non-critical): " + e.getMessage());
            }
        }
    }

    @Override
    public void loadData(final URL url, final OnVastLoadListener listener) {
        SSCoreHttpRequest request;
        try {
            request = new SSCoreHttpRequest.Builder(url.toString()).withMethod(SSCoreHttpRequest.Method.GET)
                    .withReadTimeout(SSCoreHttpRequest.Timeout.inSeconds(60)).build();
        } catch (MalformedURLException | SSCoreHttpRequest.InvalidRequestParameterException e) {
            // The method returns before any client exists, so there is nothing to cancel on this
            // path.
            listener.onVastLoaded(Result.failure(VastParserException.networkError(e)));
            return;
        }
        // The client is created per call, and the lambda captures it so dispatchResult can cancel
        // that same client once the response has been handled.
        final SSCoreHttpClient client = SSCoreHttp.newClient();
        client.request(request, result -> dispatchResult(listener, client, result));
    }

}
