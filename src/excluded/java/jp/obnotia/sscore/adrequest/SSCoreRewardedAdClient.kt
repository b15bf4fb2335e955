/*
 * Requests rewarded ads through an injected ad-requesting backend. Each request uses a fixed
 * schedule count and folds the child-directed and under-age flags into one child-directed value.
 * All three request overloads end in the lambda overload, which builds the request and passes the
 * caller exactly one of payload or error, turning an empty reply into a no-data exception. The
 * Completable overload wraps that pair in a Result. The companion factory builds a rewarded-format
 * AdClient from device, app, ad-ID and HTTP providers, and cancelRequest forwards to that same
 * backend.
 */
package jp.obnotia.sscore.adrequest

import android.content.Context
import jp.obnotia.sscore.adid.SSCoreAdIdProvider
import jp.obnotia.sscore.adid.SSCoreAdInfoLoader
import jp.obnotia.sscore.device.SSCoreAppInfoProvider
import jp.obnotia.sscore.device.SSCoreDeviceProvider
import jp.obnotia.sscore.http.SSCoreHttp
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.type.Result
import jp.obnotia.sscore.userconsent.SSCoreUnderAgeOfConsent
import jp.obnotia.sscore.userconsent.SSCoreUserConsentManaging
import org.json.JSONObject

class SSCoreRewardedAdClient(adRequest: SSCoreAdRequesting) {
    private val adRequesting = adRequest

    fun interface Completable {
        fun onComplete(result: Result<JSONObject>)
    }

    /**
     * An error wins over a payload, so a reply carrying both reports failure; with a null
     * completion the request is still sent and the outcome is dropped.
     */
    fun requestRewardedAd(placementID: String, sdkVersion: String, noRTB: Boolean, childDirected: SSCoreChildDirected, underAgeOfConsent: SSCoreUnderAgeOfConsent, adapterParams: Map<*, *>? = null, completion: Completable? = null) {
        requestRewardedAd(placementID, sdkVersion, noRTB, childDirected, underAgeOfConsent, adapterParams) { res, e ->
            when {
                e != null -> completion?.onComplete(Result.failure(e))
                res != null -> completion?.onComplete(Result.success(res))
                else -> completion?.onComplete(Result.failure(SSCoreRewardedAdClientException(message = "No data", errorCode = SSCoreRewardedAdClientException.ERROR_CODE_NO_DATA)))
            }
        }
    }

    fun requestRewardedAd(placementID: String, sdkVersion: String, noRTB: Boolean, childDirected: SSCoreChildDirected, underAgeOfConsent: SSCoreUnderAgeOfConsent, adapterParams: Map<*, *>? = null, completion: (res: JSONObject?, e: Throwable?) -> Unit) {
        val builder = SSCoreAdRequest.Builder(placementID, sdkVersion).withScheduleCount(99).withNoRTB(noRTB)
        // Treated as child-directed when either flag marks the user as a child.
        val cd = if (childDirected == SSCoreChildDirected.YES || underAgeOfConsent == SSCoreUnderAgeOfConsent.CHILD_APPROPRIATE) SSCoreChildDirected.YES else SSCoreChildDirected.NO
        builder.withChildDirected(cd)
        builder.withAdapterParams(adapterParams)

        // Checking e before res keeps the caller from seeing a payload alongside an error, and
        // each branch calls completion exactly once.
        adRequesting.requestAd(builder) { res, e ->
            when {
                e != null -> completion(null, e)
                res != null -> completion(res, null)
                else -> completion(null, SSCoreRewardedAdClientException(message = "No data", errorCode = SSCoreRewardedAdClientException.ERROR_CODE_NO_DATA))
            }
        }
    }

    /**
     * Lets callers with no adapter params still pass a trailing lambda, forwarding null for them.
     */
    fun requestRewardedAd(placementID: String, sdkVersion: String, noRTB: Boolean, childDirected: SSCoreChildDirected, underAgeOfConsent: SSCoreUnderAgeOfConsent, completion: (res: JSONObject?, e: Throwable?) -> Unit) {
        requestRewardedAd(placementID, sdkVersion, noRTB, childDirected, underAgeOfConsent, null, completion)
    }

    fun cancelRequest() {
        adRequesting.cancelRequest()
    }

    companion object {
        /**
         * JvmOverloads lets Java callers omit the trailing nullable consent, ad-hoc and logger
         * arguments; every call creates a fresh HTTP client.
         */
        @JvmStatic @JvmOverloads fun defaultInstance(appContext: Context, serverDomain: SSCoreAdServerDomain, validator: SSCoreAdRequestValidation, consentManager: SSCoreUserConsentManaging? = null, adhoc: SSCoreAdhocPlacementResolving? = null, logger: SSCoreLogger? = null): SSCoreRewardedAdClient {
            val httpClient = SSCoreHttp.newClient()
            val adClient = AdClient(serverDomain = serverDomain,  adFormat = AdFormat.REWARD, deviceProvider = SSCoreDeviceProvider(appContext), appInfoProvide = SSCoreAppInfoProvider(appContext), adIdProvider = SSCoreAdIdProvider(SSCoreAdInfoLoader.getInstance(appContext)), validator = validator, httpClient = httpClient, userConsentManaging = consentManager, logger = logger, adhocPlacementResolving = adhoc)
            return SSCoreRewardedAdClient(adClient)
        }
    }
}
