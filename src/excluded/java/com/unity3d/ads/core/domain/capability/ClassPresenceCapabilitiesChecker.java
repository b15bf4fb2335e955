package com.unity3d.ads.core.domain.capability;

import gatewayprotocol.v1.InitializationRequestOuterClass;

import java.util.ArrayList;
import java.util.List;

import unnamed.em0;
import unnamed.f70;
import unnamed.tv2;
import unnamed.wd1;

public final class ClassPresenceCapabilitiesChecker implements CapabilitiesChecker {

    private final wd1 isClassPresent;
    public static final Companion Companion = new Companion(null);

    /**
     * Each probe holds the capability in field c and the class name in field d, as the casts in
     * invoke show. Result order follows this list.
     */
    private static final List<tv2> PROBES = f70.o(new tv2[]{new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_CRONET, "org.chromium.net.CronetEngine"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_CRONET_FALLBACK_PROVIDER, "org.chromium.net.impl.JavaCronetProvider"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_OKHTTP3, "okhttp3.OkHttpClient"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_PLAY_SERVICES_BASE, "com.google.android.gms.common.GoogleApiAvailability"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_OMID, "com.iab.omid.library.unity3d.Omid"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_INSTALL_REFERRER, "com.android.installreferrer.api.InstallReferrerClient"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_APP_SET_ID, "com.google.android.gms.appset.AppSet"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_FIREBASE_INSTALLATIONS, "com.google.firebase.installations.FirebaseInstallations"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_BILLING_CLIENT, "com.android.billingclient.api.BillingClient"), new tv2(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_AD_QUALITY, "com.ironsource.adqualitysdk.sdk.IronSourceAdQuality")});

    public static final class Companion {
        private Companion() {
        }

        public final List<tv2> getPROBES() {
            return ClassPresenceCapabilitiesChecker.PROBES;
        }

        public Companion(em0 defaultConstructorMarker) {
            this();
        }
    }

    public ClassPresenceCapabilitiesChecker() {
        // Passes mask 1 with a null function, so the default isClassResolvable lookup is used.
        this(null, 1, null);
    }

    /**
     * With mask 0, isClassPresent is used as given and must be non-null.
     */
    public ClassPresenceCapabilitiesChecker(wd1 isClassPresent, int mask, em0 defaultConstructorMarker) {
        // Bit 1 of the mask selects the default class lookup
        this((mask & 1) != 0 ? ClassPresenceCapabilitiesChecker$1.INSTANCE : isClassPresent);
    }

    @Override // com.unity3d.ads.core.domain.capability.CapabilitiesChecker
    public List<InitializationRequestOuterClass.QuickCapabilities.Android.Capability> invoke() {
        // Only probes whose class is present are kept. If no class resolves, the result is an
        // empty list.
        Iterable<tv2> iterable = PROBES;
        ArrayList arrayList = new ArrayList();
        for (tv2 probe : iterable) {
            if (((Boolean) this.isClassPresent.invoke((String) probe.d)).booleanValue()) {
                arrayList.add(probe);
            }
        }
        ArrayList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability> arrayList2 = new ArrayList<>(f70.g(arrayList, 10));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList2.add((InitializationRequestOuterClass.QuickCapabilities.Android.Capability) ((tv2) arrayList.get(i)).c);
        }
        return arrayList2;
    }

    /**
     * Throws NullPointerException when isClassPresent is null.
     */
    public ClassPresenceCapabilitiesChecker(wd1 isClassPresent) {
        isClassPresent.getClass();
        this.isClassPresent = isClassPresent;
    }
}
