/*
 * Receives interstitial ad callbacks from the AdGeneration SDK and only writes each event to the
 * error log under one shared tag; it keeps the activity it was built with but never touches it.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;

class AdgLoadListener extends ADGInterstitialListener {
        final MainActivity activity;

        AdgLoadListener(final MainActivity activity)
        {
            this.activity = activity;
        }

        /*
        イベントリスナの開始のタグを指定します。
        タグを指定することにより、タグごとにLogcatの絞込が可能になります。
         */
        private static final String ADGEVENT = "AdGeneration";

        @Override
        public void onCloseInterstitial() {
            // 設定したインタースティシャル広告プレイヤーを閉じた時
            Log.e(ADGEVENT, "Interstitial onCloseInterstitial");
        }

        @Override
        public void onReceiveAd() {
            Log.e(ADGEVENT, "Interstitial onReceiveAd");
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
            // The superclass handler runs first, then the error code is logged as text.
            super.onFailedToReceiveAd(code);
            Log.e(ADGEVENT, "Interstitial onFailedToReceiveAd: " + code.toString());
        }
}
