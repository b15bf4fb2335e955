/*
 * Holds every input the ad server URL needs as read-only properties, created only through the
 * nested Builder. The Builder takes the placement ID and SDK version up front, and each
 * with-method stores one value and returns the same builder. build copies the current values into
 * a new request, so later calls overwrite earlier ones and one builder can produce several
 * requests. Maps and lists are copied when set, so a caller changing its collection afterwards
 * does not alter the builder or the requests built from it. toString renders a multi-line dump of
 * all fields.
 */
package jp.obnotia.sscore.adrequest

import jp.obnotia.sscore.device.SSCoreAppInfo
import jp.obnotia.sscore.device.SSCoreDevice
import jp.obnotia.sscore.userconsent.SSCoreUserConsentStatus

/**
 * 広告リクエスト
 *
 */
class SSCoreAdRequest private constructor(
    val placementID: String,
    val sdkVersion: String,
    val scheduleCount: Int,
    val appInfo: SSCoreAppInfo?,
    val device: SSCoreDevice?,
    val isMraidEnabled: Boolean,
    val headerBiddingParams: Map<String, String>,
    val labelTargeting: Map<String, String>,
    val childDirected: SSCoreChildDirected,
    val consentStatus: SSCoreUserConsentStatus,
    val adId: String?,
    val errorScheduleIDs: List<String>,
    val location: SSCoreLocation?,
    val noRTB: Boolean?,
    val adapterParams: Map<String, Any?>?
) {
    /**
     * 広告リクエスト生成ビルダークラス
     */
    class Builder(
        private val placementID: String,
        private val sdkVersion: String
    ) {
        /**
         * Defaults apply to anything not set: one schedule, no app or device info, MRAID off, and
         * empty maps and lists.
         */
        private var scheduleCount: Int = 1
        private var appInfo: SSCoreAppInfo? = null
        private var device: SSCoreDevice? = null
        private var isMraidEnabled: Boolean = false
        private var headerBiddingParams: Map<String, String> = emptyMap()
        private var labelTargeting: Map<String, String> = emptyMap()
        /**
         * UNKNOWN keeps child_directed out of the URL, and because it is not YES the advertising
         * ID can still be sent.
         */
        private var childDirected: SSCoreChildDirected = SSCoreChildDirected.UNKNOWN
        /**
         * UNKNOWN consent is not DENIED, so reward URLs still send the advertising ID and take
         * nortb from noRTB.
         */
        private var consentStatus: SSCoreUserConsentStatus = SSCoreUserConsentStatus.UNKNOWN
        private var adId: String? = null
        private var errorScheduleIDs: List<String> = emptyList()
        private var location: SSCoreLocation? = null
        private var noRTB: Boolean? = null
        private var adapterParams: Map<String, Any?>? = null

        /**
         * スケジュール数をセット
         * @param scheduleCount スケジュール数
         * @return 広告リクエスト生成ビルダー
         */
        fun withScheduleCount(scheduleCount: Int): Builder {
            // Values below 1 are raised to 1: 0 or -3 become 1, while 5 stays 5.
            this.scheduleCount = maxOf(scheduleCount, 1)
            return this
        }

        /**
         * アプリ情報をセット
         * @param appInfo アプリ情報
         * @return 広告リクエスト生成ビルダー
         */
        fun withAppInfo(appInfo: SSCoreAppInfo?): Builder {
            this.appInfo = appInfo
            return this
        }

        /**
         * デバイス情報をセット
         * @param device デバイス情報
         * @return 広告リクエスト生成ビルダー
         */
        fun withDevice(device: SSCoreDevice?): Builder {
            this.device = device
            return this
        }

        /**
         * mraid有効フラグをセット
         * @param isMraidEnabled mraid有効フラグ
         * @return 広告リクエスト生成ビルダー
         */
        fun withMraidEnabled(isMraidEnabled: Boolean): Builder {
            this.isMraidEnabled = isMraidEnabled
            return this
        }

        /**
         * HBパラメーターをセット
         * @param headerBiddingParams HBパラメーター
         * @return 広告リクエスト生成ビルダー
         */
        fun withHeaderBiddingParams(headerBiddingParams: Map<String, String>): Builder {
            // toMap makes a copy, so later changes to the caller's map are not seen; label
            // targeting, schedule IDs and adapter params are copied the same way.
            this.headerBiddingParams = headerBiddingParams.toMap()
            return this
        }

        /**
         * ラベルターゲッティングをセット
         * @param labelTargeting ラベルターゲッティング
         * @return 広告リクエスト生成ビルダー
         */
        fun withLabelTargeting(labelTargeting: Map<String, String>): Builder {
            this.labelTargeting = labelTargeting.toMap()
            return this
        }

        /**
         * Child Directed設定をセット
         * @param childDirected Child Directed設定
         * @return 広告リクエスト生成ビルダー
         */
        fun withChildDirected(childDirected: SSCoreChildDirected): Builder {
            this.childDirected = childDirected
            return this
        }

        /**
         * 広告IDをセット
         * @param adId 広告ID
         * @return 広告リクエスト生成ビルダー
         */
        fun withAdId(adId: String?): Builder {
            this.adId = adId
            return this
        }

        /**
         * 除外スケジュールIDをセット
         * @param errorScheduleIDs 除外スケジュールID
         * @return 広告リクエスト生成ビルダー
         */
        fun withErrorScheduleIDs(errorScheduleIDs: List<String>): Builder {
            this.errorScheduleIDs = errorScheduleIDs.toList()
            return this
        }

        /**
         * ロケーションをセット
         * @param location ロケーション
         * @return 広告リクエスト生成ビルダー
         */
        fun withLocation(location: SSCoreLocation?): Builder {
            this.location = location
            return this
        }

        /**
         * ユーザーのコンセントステータスをセット
         * @param consentStatus コンセントステータス
         * @return 広告リクエスト生成ビルダー
         */
        fun withConsentStatus(consentStatus: SSCoreUserConsentStatus): Builder {
            this.consentStatus = consentStatus
            return this
        }

        /**
         * リアルタイム入札の無効化フラグをセット<br>
         * null の場合はリアルタイム入札を無効化しない
         * @param noRTB リアルタイム入札無効化フラグ
         * @return 広告リクエスト生成ビルダー
         */
        fun withNoRTB(noRTB: Boolean?): Builder {
            // In the reward URL, null behaves like false and gives nortb=0, unless consent is
            // DENIED.
            this.noRTB = noRTB
            return this
        }

        /**
         * 広告アダプターのパラメーターをセット
         * @param adapterParams アダプターパラメーター
         * @return 広告リクエスト生成ビルダー
         */
        fun withAdapterParams(adapterParams: Map<String, Any?>?): Builder {
            // Null stays null and sends no adapter parameters. The copy is shallow, so the values
            // themselves are shared.
            this.adapterParams = adapterParams?.toMap()
            return this
        }

        /**
         * 広告リクエストを生成
         * @return 広告リクエスト
         */
        fun build(): SSCoreAdRequest {
            // No checks are made here, so an empty placementID is accepted and the URL then omits
            // id, since blank values are skipped.
            return SSCoreAdRequest(
                placementID = placementID,
                sdkVersion = sdkVersion,
                scheduleCount = scheduleCount,
                appInfo = appInfo,
                device = device,
                isMraidEnabled = isMraidEnabled,
                headerBiddingParams = headerBiddingParams,
                labelTargeting = labelTargeting,
                childDirected = childDirected,
                consentStatus = consentStatus,
                adId = adId,
                errorScheduleIDs = errorScheduleIDs,
                location = location,
                noRTB = noRTB,
                adapterParams = adapterParams
            )
        }
    }

    /**
     * 広告リクエストの情報を表す文字列を取得する
     * @return 広告リクエストの文字列表現
     */
    override fun toString(): String {
        // trimIndent removes the shared indentation. A null appInfo, device or location prints as
        // empty, while a null adId or noRTB prints as "null".
        return """
            ${SSCoreAdRequest::class.simpleName} {
                placementID: $placementID,
                sdkVersion: $sdkVersion,
                scheduleCount: $scheduleCount,
                appInfo: ${appInfo ?: ""},
                device: ${device ?: ""},
                isMraidEnabled: $isMraidEnabled,
                headerBiddingParams: $headerBiddingParams,
                labelTargeting: $labelTargeting,
                childDirected: $childDirected,
                consentStatus: $consentStatus,
                adId: $adId,
                errorScheduleIDs: $errorScheduleIDs,
                location: ${location ?: ""},
                noRTB: $noRTB,
                adapterParams: $adapterParams,
            }
        """.trimIndent()
    }

    companion object
}
