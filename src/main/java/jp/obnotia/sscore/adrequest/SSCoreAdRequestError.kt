package jp.obnotia.sscore.adrequest

/**
 * 広告リクエストのエラー定義
 */
object SSCoreAdRequestError {
    /**
     * 広告リクエストに関するエラーコードを表す列挙型
     *
     * @property code エラーコード値
     */
    enum class ErrorCode(
        val code: Int
    ) {
        /**
         * 原因不明のエラー
         */
        UNKNOWN_ERROR(0),

        /**
         * 生成した広告配信サーバーURLが不正
         */
        INVALID_SERVER_URL(1),

        /**
         * ネットワーク接続エラー、または無応答のサーバーからHTTPステータスコード2xx以外のステータスが返された
         */
        HTTP_ERROR(2),

        /**
         * サーバーからレスポンスが通信エラーではなくサーバーから返ってきたレスポンス内容に問題がある
         */
        NO_RESPONSE_DATA(3);

        /**
         * These strings, not the enum names, appear in exception messages, e.g. "code: httpError".
         */
        override fun toString(): String = when (this) {
            UNKNOWN_ERROR -> "unknownError"
            INVALID_SERVER_URL -> "invalidServerURL"
            HTTP_ERROR -> "httpError"
            NO_RESPONSE_DATA -> "noResponseData"
        }
    }

    /**
     * 広告リクエスト例外
     *
     * @property errorCode エラーコード
     * @property reason エラーの原因 (指定のないエラーの場合は nullable な String を指定可能)
     */
    class AdRequestException(
        val errorCode: ErrorCode,
        val reason: String? = null
    ) : Exception(
        buildString {
            append("code: $errorCode")
            /**
             * A null or empty reason leaves out the reason part. For example, "code: httpError,
             * reason: timeout" becomes "code: httpError". A whitespace-only reason is still kept.
             */
            if (reason != null && reason.isNotEmpty()) {
                append(", reason: $reason")
            }
        }
    )
}

/**
 * [SSCoreAdRequestError.ErrorCode] から [SSCoreAdRequestError.AdRequestException] を生成する便利拡張
 *
 * @param reason エラーの原因 (指定のないエラーの場合は nullable な String を指定可能)
 */
fun SSCoreAdRequestError.ErrorCode.toException(reason: String? = null): SSCoreAdRequestError.AdRequestException = SSCoreAdRequestError.AdRequestException(this, reason)
