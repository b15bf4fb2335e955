/*
 * Sends one tracking event as an HTTP request to a given URL with a chosen method and a 15-second
 * read timeout, then reports the outcome to an optional listener. On success the listener gets an
 * empty Optional, and on failure it gets the exception. If the request cannot be built, that
 * failure goes through the same logging and listener steps as a failed request. A null logger
 * turns off logging and a null listener turns off notification. One HTTP client is kept per sender
 * and reused for every event.
 */
package jp.obnotia.sscore.tracking;

import java.net.MalformedURLException;

import jp.obnotia.sscore.http.SSCoreHttp;
import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpRequest;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

/**
 * トラッキングイベント送信実装
 * 
 * 
 * <p>SSCoreHttpClientを使用してトラッキングイベントを送信します。
 * 指定されたHTTPメソッドでリクエストし、15秒の読み込みタイムアウトが設定されています。</p>
 * 
 */
public final class SSCoreTrackingEventSender implements SSCoreTrackingEventSendable {
    
    public final SSCoreHttpClient httpClient;
    public final SSCoreLogger logger;
    
    /**
     * デフォルトコンストラクタ（ログ出力なし、HttpClient自動生成）
     */
    public SSCoreTrackingEventSender() {
        this(null, null);
    }
    
    /**
     * Loggerを指定するコンストラクタ
     * 
     * @param logger 使用するLogger
     */
    public SSCoreTrackingEventSender(SSCoreLogger logger) {
        this(null, logger);
    }
    
    /**
     * HttpClientとLoggerを指定するコンストラクタ
     * 
     * @param httpClient 使用するHTTPクライアント（nullの場合は自動生成）
     * @param logger 使用するLogger（nullの場合はログ出力なし）
     */
    public SSCoreTrackingEventSender(SSCoreHttpClient httpClient, SSCoreLogger logger) {
        // When no client is passed in, one is created here with SSCoreHttp.newClient(); because
        // the field is final, every sendEvent call on this sender shares it.
        this.httpClient = (httpClient != null) ? httpClient : SSCoreHttp.newClient();
        this.logger = logger;
    }
    
    @Override
    public void sendEvent(String url, SSCoreHttpRequest.Method method, SSCoreTrackingEventCompletionListener listener) {
        // Only MalformedURLException and InvalidRequestParameterException are caught, and both are
        // declared by the request builder; the outcome of the request itself reaches the caller
        // only through the callback.
        try {
            // SSCoreHttpRequestを作成
            SSCoreHttpRequest request = new SSCoreHttpRequest.Builder(url)
                    .withMethod(method)
                    .withReadTimeout(SSCoreHttpRequest.Timeout.inSeconds(15))
                    .build();
    
            // SSCoreHttpClientでリクエスト実行
            httpClient.request(request, result -> {
                // Result.isSuccess is true when the result carries no error, so this branch does
                // not look at the response data at all.
                if (result.isSuccess()) {
                    if (logger != null) {
                        logger.debug("Tracking event succeeded: " + url);
                    }
                    
                    if (listener != null) {
                        // 成功時はエラーがないのでOptional.empty()を渡す
                        listener.onComplete(Optional.empty());
                    }
                } else {
                    // This branch runs only when the result holds an error, so forced() unwraps
                    // it; it is cast to Exception because the listener receives an Optional of the
                    // exception.
                    Exception exception = (Exception) result.error.forced();
                    if (logger != null) {
                        logger.error("Tracking event failed: " + url, exception);
                    }
                    
                    if (listener != null) {
                        listener.onComplete(Optional.of(exception));
                    }
                }
            });
            
        } catch (MalformedURLException | SSCoreHttpRequest.InvalidRequestParameterException e) {
            if (logger != null) {
                logger.error("Tracking event failed: " + url, e);
            }
            
            if (listener != null) {
                listener.onComplete(Optional.of(e));
            }
        }
    }
}
