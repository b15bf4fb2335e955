/*
 * Reports which optional libraries are on the classpath by probing a fixed list of class names and
 * turning each class found into a capability enum value. A function from class name to Boolean
 * decides presence. The no-argument constructor uses ClassPresenceDefaultLookup.INSTANCE, and the
 * one-argument constructor accepts any such function. invoke walks PROBES in order, calling that
 * function once per probe, then maps the surviving pairs to their capabilities. No mutable state
 * is kept, so each invoke call repeats every lookup.
 */
package com.unity3d.ads.core.domain.capability;

import gatewayprotocol.v1.InitializationRequestOuterClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClassPresenceCapabilitiesChecker implements CapabilitiesChecker {

    /**
     * Called with each probe's class name. Its result is cast to Boolean and unboxed, so a null
     * return throws NullPointerException inside invoke.
     */
    private final Function1 isClassPresent;
    public static final Companion Companion = new Companion(null);

    /**
     * Each probe pairs a capability (first) with the class name whose presence grants it (second).
     * Result order follows this list.
     */
    private static final List<Pair> PROBES = CollectionsKt.listOf(new Pair[]{new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_CRONET, "org.chromium.net.CronetEngine"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_CRONET_FALLBACK_PROVIDER, "org.chromium.net.impl.JavaCronetProvider"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_OKHTTP3, "okhttp3.OkHttpClient"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_PLAY_SERVICES_BASE, "com.google.android.gms.common.GoogleApiAvailability"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_OMID, "com.iab.omid.library.unity3d.Omid"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_INSTALL_REFERRER, "com.android.installreferrer.api.InstallReferrerClient"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_APP_SET_ID, "com.google.android.gms.appset.AppSet"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_FIREBASE_INSTALLATIONS, "com.google.firebase.installations.FirebaseInstallations"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_BILLING_CLIENT, "com.android.billingclient.api.BillingClient"), new Pair(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_AD_QUALITY, "com.ironsource.adqualitysdk.sdk.IronSourceAdQuality")});

    /**
     * Gives static-style access to PROBES through getPROBES and holds no state of its own.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared static list itself, the same instance that invoke iterates.
         */
        public final List<Pair> getPROBES() {
            return ClassPresenceCapabilitiesChecker.PROBES;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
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
    public ClassPresenceCapabilitiesChecker(Function1 isClassPresent, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask selects the default class lookup
        this((mask & 1) != 0 ? ClassPresenceDefaultLookup.INSTANCE : isClassPresent);
    }

    @Override // com.unity3d.ads.core.domain.capability.CapabilitiesChecker
    public List<InitializationRequestOuterClass.QuickCapabilities.Android.Capability> invoke() {
        // Only probes whose class is present are kept. If no class resolves, the result is an
        // empty list.
        ArrayList<Pair> presentProbes = new ArrayList<>();
        for (Pair probe : PROBES) {
            // Ten lookups happen per call, one per probe, in list order. For example, if only
            // okhttp3.OkHttpClient and the Omid class resolve, presentProbes holds two pairs,
            // OKHTTP3 first and then OMID.
            if (((Boolean) this.isClassPresent.invoke(probe.getSecond())).booleanValue()) {
                presentProbes.add(probe);
            }
        }
        // The capacity comes from the size of presentProbes, since 10 is only the fallback for
        // non-collections. In the example above the list gets exactly two slots.
        ArrayList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability> capabilities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presentProbes, 10));
        int size = presentProbes.size();
        for (int i = 0; i < size; i++) {
            // getFirst is the capability half of the pair. The class name half is dropped once
            // presence is known.
            capabilities.add((InitializationRequestOuterClass.QuickCapabilities.Android.Capability) presentProbes.get(i).getFirst());
        }
        return capabilities;
    }

    /**
     * Throws NullPointerException when isClassPresent is null.
     */
    public ClassPresenceCapabilitiesChecker(Function1 isClassPresent) {
        isClassPresent.getClass();
        this.isClassPresent = isClassPresent;
    }
}
