/*
 * These Robolectric tests drive MainActivity's settings menu item. They check that a ready
 * interstitial is shown first and that SettingsActivity starts only from the callback that ends
 * the ad. Networks are tried in turn: AdMob, Pangle, Yandex, ADG, then Unity. Each test nulls the
 * earlier fields to reach the network it checks. Purchases are staged through the Store rule to
 * show that ads are not loaded or shown once the user has paid.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The ads MainActivity loads at start, and the interstitial shown before the settings open. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * As a JUnit rule, Store is applied around every test. Tests add entries to its subs list to
     * stand for an existing purchase.
     */
    @Rule
    public final Store store = new Store();
    private MainActivity activity;

    /** Starts MainActivity (every ad loads) and drops the interstitials of the first networks that abrirSettings tries. */
    private void startWithoutFirst(int networks) {
        // The fields are nulled after setup() has loaded every ad, which makes the activity pass
        // over those networks. For example, networks = 2 clears AdMob and Pangle, so Yandex is
        // tried first.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (networks > 0) activity.mInterstitialAd = null;
        if (networks > 1) activity.interstitialPangle = null;
        if (networks > 2) activity.interstitialYandex = null;
        if (networks > 3) activity.adgInterstitial = null;
    }

    private void openSettings() {
        // This goes through the activity's menu-item handling, the same path as a tap on the
        // settings item.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
    }

    private void assertSettingsStarted(boolean started) {
        // Each call takes the recorded start off the queue, so every assertion sees only the
        // starts made since the previous check.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(started, next != null);
        if (started) assertEquals(SettingsActivity.class.getName(), next.intent.getComponent().getClassName());
        if (started) assertEquals(MainActivity.REQUEST_SETTINGS, next.requestCode);
    }

    private static Object[] adsOf(MainActivity a) {
        // The seven fields are in a fixed order. aPurchaseFoundAtStartLoadsNoAd compares this list
        // against new Object[7], so adding a field here means changing that count too.
        return new Object[] {a.vungleAppOpen, a.adgInterstitial, a.openVK, a.mInterstitialAd, a.interstitialYandex,
                a.interstitialPangle, a.intersVK};
    }

    @Test
    public void startLoadsEveryAd() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(a.vungleAppOpen.canPlayAd());
        assertTrue(a.adgInterstitial.isReady());
        for (Object ad : adsOf(a)) assertNotNull(ad);
    }

    @Test
    public void aPurchaseFoundAtStartLoadsNoAd() {
        store.subs.add(Store.purchase(1, true));
        Store.start(); // the store finds the purchase: "noads" on
        // The purchase is added before Store.start, so the activity already sees it at creation,
        // and every ad field must stay null.
        assertArrayEquals(new Object[7], adsOf(Robolectric.buildActivity(MainActivity.class).create().get()));
    }

    @Test
    public void admobAdOpensSettingsWhenDismissedOrFailedAndTheNextLoads() {
        startWithoutFirst(0);
        // The same flow runs twice, once ending in dismissal and once in a show failure. Both must
        // start settings and load a new AdMob ad.
        for (boolean dismissed : new boolean[] {true, false}) {
            InterstitialAd ad = mock(InterstitialAd.class);
            activity.mInterstitialAd = ad;
            openSettings();
            ArgumentCaptor<FullScreenContentCallback> captor = ArgumentCaptor.forClass(FullScreenContentCallback.class);
            verify(ad).setFullScreenContentCallback(captor.capture());
            FullScreenContentCallback callback = captor.getValue();
            verify(ad).show(activity);
            callback.onAdShowedFullScreenContent();
            // Showing the ad must not open settings yet; only the callback that ends the ad may do
            // so.
            assertSettingsStarted(false);
            if (dismissed) callback.onAdDismissedFullScreenContent();
            else callback.onAdFailedToShowFullScreenContent(new AdError(0, "failed"));
            assertSettingsStarted(true);
            assertNotNull(activity.mInterstitialAd);
            assertNotSame(ad, activity.mInterstitialAd);
        }
    }

    @Test
    public void pangleAdOpensSettingsWhenDismissedAndAnAdmobAdLoads() {
        startWithoutFirst(1);
        PAGInterstitialAd ad = mock(PAGInterstitialAd.class);
        activity.interstitialPangle = ad;
        openSettings();
        ArgumentCaptor<PAGInterstitialAdInteractionListener> captor = ArgumentCaptor.forClass(PAGInterstitialAdInteractionListener.class);
        verify(ad).setAdInteractionListener(captor.capture());
        PAGInterstitialAdInteractionListener listener = captor.getValue();
        verify(ad).show(activity);
        listener.onAdShowed();
        assertSettingsStarted(false);
        listener.onAdDismissed();
        assertSettingsStarted(true);
        // Pangle is cleared after dismissal, and the reload fills the AdMob field instead.
        assertNull(activity.interstitialPangle);
        assertNotNull(activity.mInterstitialAd);
    }

    @Test
    public void yandexAdOpensSettingsWhenItFailsOrIsDismissedAndOnlyDismissalLoadsTheNext() {
        startWithoutFirst(2);
        com.yandex.mobile.ads.interstitial.InterstitialAd ad = mock(com.yandex.mobile.ads.interstitial.InterstitialAd.class);
        activity.interstitialYandex = ad;
        openSettings();
        ArgumentCaptor<InterstitialAdEventListener> captor = ArgumentCaptor.forClass(InterstitialAdEventListener.class);
        verify(ad).setAdEventListener(captor.capture());
        InterstitialAdEventListener listener = captor.getValue();
        listener.onAdShown();
        assertSettingsStarted(false);
        listener.onAdFailedToShow(new com.yandex.mobile.ads.common.AdError("failed"));
        assertSettingsStarted(true);
        // A failed show still opens settings but keeps the same Yandex ad, so the second open
        // shows that ad again.
        assertSame(ad, activity.interstitialYandex);
        openSettings();
        // times(2) counts both listener registrations, and the captor's latest value is the
        // listener set by the second open.
        verify(ad, times(2)).setAdEventListener(captor.capture());
        listener = captor.getValue();
        verify(ad, times(2)).show(activity);
        assertSettingsStarted(false);
        listener.onAdDismissed();
        assertSettingsStarted(true);
        assertNotNull(activity.interstitialYandex);
        // Only dismissal replaces the Yandex ad with a new instance.
        assertNotSame(ad, activity.interstitialYandex);
    }

    @Test
    public void adgAdOpensSettingsWhenClosedAndPreloadsTheNext() {
        startWithoutFirst(3);
        ADGInterstitial ad = mock(ADGInterstitial.class);
        // isReady must report true; the not-ready mock in
        // settingsOpenAtOnceWithNoAdReadyOrAfterAPurchase is never shown.
        when(ad.isReady()).thenReturn(true);
        activity.adgInterstitial = ad;
        openSettings();
        ArgumentCaptor<ADGInterstitialListener> captor = ArgumentCaptor.forClass(ADGInterstitialListener.class);
        verify(ad).setAdListener(captor.capture());
        ADGInterstitialListener listener = captor.getValue();
        verify(ad).show();
        assertSettingsStarted(false);
        listener.onCloseInterstitial();
        assertSettingsStarted(true);
        // The same ADG object is preloaded again rather than replaced.
        verify(ad).preload();
    }

    @Test
    public void unityAdOpensSettingsWhenCompleteOrFailed() {
        startWithoutFirst(4);
        try (MockedStatic<UnityAds> unity = mockStatic(UnityAds.class)) {
            // isInitialized is stubbed true here. In the no-ad test the static mock's default of
            // false keeps UnityAds.show from being called.
            unity.when(UnityAds::isInitialized).thenReturn(true);
            openSettings();
            // Two opens capture two listeners, one per show call, and each listener settles its
            // own open.
            openSettings();
            ArgumentCaptor<IUnityAdsShowListener> listeners = ArgumentCaptor.forClass(IUnityAdsShowListener.class);
            unity.verify(() -> UnityAds.show(same(activity), eq("Interstitial_Android"), listeners.capture()), times(2));
            listeners.getAllValues().get(0).onUnityAdsShowStart("Interstitial_Android");
            assertSettingsStarted(false);
            // A skipped ad still counts as complete and opens settings.
            listeners.getAllValues().get(0).onUnityAdsShowComplete("Interstitial_Android", UnityAds.UnityAdsShowCompletionState.SKIPPED);
            assertSettingsStarted(true);
            listeners.getAllValues().get(1).onUnityAdsShowFailure("Interstitial_Android", UnityAds.UnityAdsShowError.INTERNAL_ERROR, "failed");
            assertSettingsStarted(true);
        }
    }

    @Test
    public void settingsOpenAtOnceWithNoAdReadyOrAfterAPurchase() {
        startWithoutFirst(3);
        ADGInterstitial notReady = mock(ADGInterstitial.class);
        activity.adgInterstitial = notReady;
        try (MockedStatic<UnityAds> unity = mockStatic(UnityAds.class)) {
            openSettings();
            assertSettingsStarted(true);
            verify(notReady, never()).show();
            unity.verify(() -> UnityAds.show(any(), any(), any()), never());
        }
        InterstitialAd ad = mock(InterstitialAd.class);
        activity.mInterstitialAd = ad;
        // A successful purchase arriving after start turns ads off, so even a freshly set AdMob ad
        // is not shown.
        activity.onPurchasesUpdated(Store.result(Store.OK), List.of(Store.purchase(1, true)));
        openSettings();
        assertSettingsStarted(true);
        verify(ad, never()).show(any());
    }

    @Test
    public void dismissingTheVkInterstitialClearsIt() {
        startWithoutFirst(0);
        // The test expects show() alone to leave intersVK null; it drives no callback itself.
        activity.intersVK.show();
        assertNull(activity.intersVK);
    }
}
