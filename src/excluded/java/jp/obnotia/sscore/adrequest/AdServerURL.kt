/*
 * Builds the HTTPS request URI for the ad server from an SSCoreAdRequest, a server domain and an
 * ad format, and wraps it in AdServerURL, while fromUri wraps an existing Uri unchanged. create
 * appends the common parameters first, then app and device details when present, then the
 * format-specific block, then the child-directed flag, advertising ID and location, and this order
 * is the order they appear in the query. Every value goes through the private addQueryParameter
 * extension, which skips blank names and null or blank values, so a missing request field simply
 * leaves its parameter out.
 */
package jp.obnotia.sscore.adrequest

import android.net.Uri
import jp.obnotia.sscore.userconsent.SSCoreUserConsentStatus

/**
 * 広告サーバー向けURLを作成するクラス
 */
class AdServerURL private constructor(
    val url: Uri
) {
    /**
     * The constructor is private, so instances come only from create and fromUri.
     */
    companion object {
        /**
         * 指定のパラメーターで広告サーバー向けのURLを生成
         *
         * @param domain 広告サーバードメイン
         * @param request 広告リクエスト
         * @param adFormat 広告フォーマット
         * @return 広告サーバー向けURLインスタンス
         */
        @JvmStatic
        fun create(domain: SSCoreAdServerDomain, request: SSCoreAdRequest, adFormat: AdFormat): AdServerURL {
            // Only one trailing slash is removed, so "host/" becomes the authority "host".
            var builder = Uri.Builder()
                .scheme("https")
                .authority(domain.domain.removeSuffix("/"))
                .path("adsv/v1")

            // 共通パラメータ
            val scheduleCount = request.scheduleCount
            // posall carries the schedule count as a prefix only for two or more schedules: a
            // count of 3 gives "3SSPLOC" and a count of 1 gives "SSPLOC", and the Builder never
            // lets the count drop below 1.
            builder = builder.addQueryParameter("id", request.placementID)
                .addQueryParameter("sdktype", "1")
                .addQueryParameter("sdkver", request.sdkVersion)
                .addQueryParameter("t", "json3")
                .addQueryParameter("posall", if (scheduleCount > 1) "${scheduleCount}SSPLOC" else "SSPLOC")

            // アプリ情報
            request.appInfo?.let {
                builder = builder.addQueryParameter("appname", it.appName)
                    .addQueryParameter("appbundle", it.appId)
                    .addQueryParameter("appver", it.appVersion)
            }

            // デバイス情報
            request.device?.let {
                builder = builder.addQueryParameter("lang", it.language)
                    .addQueryParameter("locale", it.locale)
                    .addQueryParameter("tz", it.timeZone)
                    .addQueryParameter("networktype", it.networkType)
                    .addQueryParameter("carrier", it.carrierNumber)
                    .addQueryParameter("model", it.modelName)
                    .addQueryParameter("platform", it.os)
                    .addQueryParameter("platformv", it.osVersion)
                    .addQueryParameter("arch", it.architecture)
                    .addQueryParameter("bitness", it.bitness.toString())

                // Zero or negative sizes are left out, and the height check below works the same
                // way.
                if (it.screenWidthInDp > 0) {
                    builder = builder.addQueryParameter("dw", it.screenWidthInDp.toString())
                }
                if (it.screenHeightInDp > 0) {
                    builder = builder.addQueryParameter("dh", it.screenHeightInDp.toString())
                }

                // forced() is only reached after isPresent has been checked.
                if (it.orientation.isPresent) {
                    builder = builder.addQueryParameter("do", it.orientation.forced().value)
                }
            }

            // 広告フォーマット固有のパラメータ
            when (adFormat) {
                AdFormat.NON_REWARD -> {
                    builder = builder.addQueryParameter("imark", "1")
                        .addQueryParameter("vplayer", "1")

                    if (request.isMraidEnabled) {
                        builder = builder.addQueryParameter("mraid", "2.0")
                    }

                    // Header bidding keys become query names as given, and appendQueryParameter
                    // adds rather than replaces, so a key equal to an earlier name yields a
                    // duplicate parameter.
                    request.headerBiddingParams.forEach {
                        builder = builder.addQueryParameter(it.key, it.value)
                    }

                    request.labelTargeting.forEach {
                        builder = builder.addQueryParameter(it.key, it.value)
                    }

                    // Excluded schedule IDs are sent only for a single-schedule request, joined by
                    // commas, so ["a","b"] gives "a,b".
                    if (request.errorScheduleIDs.isNotEmpty() && scheduleCount <= 1) {
                        builder = builder.addQueryParameter("wo-sch-id", request.errorScheduleIDs.joinToString(","))
                    }
                }
                AdFormat.REWARD -> {
                    builder = builder.addQueryParameter("sdkname", adFormat.getSdkName())

                    // Denied consent forces nortb=1 whatever noRTB says; otherwise true gives 1
                    // and false or null give 0, so reward URLs always carry nortb.
                    builder = when (request.consentStatus) {
                        SSCoreUserConsentStatus.DENIED -> builder.addQueryParameter("nortb", "1")
                        else -> builder.addQueryParameter("nortb", if (request.noRTB == true) "1" else "0")
                    }

                    // Values are turned into text with toString, so a null value is sent as the
                    // text "null".
                    request.adapterParams?.forEach {
                        builder = builder.addQueryParameter(it.key, it.value.toString())
                    }
                }
            }

            // Child Directed
            if (request.childDirected != SSCoreChildDirected.UNKNOWN) {
                // YES maps to 1 and any other known value to 0, while UNKNOWN leaves the parameter
                // out.
                builder = builder.addQueryParameter("child_directed", if (request.childDirected == SSCoreChildDirected.YES) "1" else "0")
            }

            // Advertising ID
            request.adId?.let {
                // The advertising ID is never sent for child-directed requests; reward requests
                // also withhold it when consent is DENIED, while non-reward requests send it
                // regardless of consent.
                if (request.childDirected != SSCoreChildDirected.YES) {
                    when (adFormat) {
                        AdFormat.NON_REWARD ->
                            builder = builder.addQueryParameter("advertising_id", it)
                        AdFormat.REWARD ->
                            if (request.consentStatus != SSCoreUserConsentStatus.DENIED) {
                                builder = builder.addQueryParameter("advertising_id", it)
                            }
                    }
                }
            }

            // Location
            request.location?.let {
                builder = builder.addQueryParameter("lat", it.latitude.toString())
                    .addQueryParameter("lon", it.longitude.toString())
            }

            return AdServerURL(builder.build())
        }

        /**
         * URIからURLを生成
         * @param url 広告サーバー向けURL
         * @return 広告サーバー向けURLインスタンス
         */
        @JvmStatic
        fun fromUri(url: Uri): AdServerURL {
            return AdServerURL(url)
        }
    }
}

/**
 * 広告サーバー向けのパラメーターの追加を行う
 * @param name パラメーターの名前
 * @param value パラメーターの値
 * @return Uriビルダー
 */
private fun Uri.Builder.addQueryParameter(name: String, value: String?): Uri.Builder {
    // null/空文字はパラメータに追加しない
    if (name.trim().isNotEmpty() && value != null && value.trim().isNotEmpty()) {
        // Trimming is used only for the check, and the value is appended as given, so " x " keeps
        // its spaces.
        this.appendQueryParameter(name, value)
    }
    // Returning the same builder is what lets create mix chained calls with reassigning builder.
    return this
}

/**
 * 広告サーバー向けのsdknameパラメータ値を返す
 */
private fun AdFormat.getSdkName(): String = when(this) {
    AdFormat.NON_REWARD -> "adg_android"
    AdFormat.REWARD -> "adg_vamp_android"
}
