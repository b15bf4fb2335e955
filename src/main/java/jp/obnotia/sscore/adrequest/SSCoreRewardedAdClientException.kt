/*
 * An exception whose text combines its numeric error code with the message.
 */
package jp.obnotia.sscore.adrequest

class SSCoreRewardedAdClientException(message: String, val errorCode: Int): Exception("code: $errorCode, message: $message") {
    companion object {
        const val ERROR_CODE_NO_DATA = 1
    }
}
