/* Stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
    AdRequestConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
