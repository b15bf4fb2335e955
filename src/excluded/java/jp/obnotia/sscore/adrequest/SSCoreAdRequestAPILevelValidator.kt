/*
 * Fails a request whose device API level is below the given minimum, using an HTTP_ERROR exception
 * that names both levels; a request without device info passes. With a minimum of 21, level 19
 * fails.
 */
package jp.obnotia.sscore.adrequest

import jp.obnotia.sscore.type.Result

class SSCoreAdRequestAPILevelValidator(
    private val minimumAPILevel: Int
) : SSCoreAdRequestValidation {

    override fun validate(adRequest: SSCoreAdRequest): Result = when {
        adRequest.device != null && adRequest.device.apiLevel < minimumAPILevel -> {
            Result.failure(
                SSCoreAdRequestError.ErrorCode.HTTP_ERROR.toException("API level ${adRequest.device.apiLevel} is lower than minimum supported level ($minimumAPILevel).")
            )
        }
        else -> {
            Result.success()
        }
    }
}
