/*
 * Deprecated check in favour of the API-level validator. It fails with an HTTP_ERROR exception
 * when the device's osVersionAsDouble() is below the Double minimum, and lets requests without
 * device info pass. Equal values pass, since only a strictly lower version fails.
 */
package jp.obnotia.sscore.adrequest

import jp.obnotia.sscore.type.Result

/**
 * 【概 要】OSバージョンが指定した基準値以上か確認するバリデーター
 * 【詳 細】
 * ・広告リクエストが指定するOSバージョンが基準値未満の場合に不正なリクエストとして判定
 */
@Deprecated(message = "osVersion(String)での比較は不正確。SSCoreAdRequestAPILevelValidator を使用してください。", replaceWith = ReplaceWith("SSCoreAdRequestAPILevelValidator(minimumAPILevel)"))
class SSCoreAdRequestOSVersionValidator(private val minimumVersion: Double) : SSCoreAdRequestValidation {
    override fun validate(adRequest: SSCoreAdRequest): Result = if ((adRequest.device != null) && (adRequest.device.osVersionAsDouble() < this.minimumVersion)) {
        Result.failure(SSCoreAdRequestError.ErrorCode.HTTP_ERROR.toException("Android version is lower than minimum supported version (Android $minimumVersion)."))
    } else {
        Result.success()
    }
}
