/*
 * Checks which WorkManager-related pieces are available to the app and returns them as quick
 * capabilities. Two checks ask the injected isClassPresent function about fixed class names, and a
 * third asks the PackageManager whether the startup provider component is declared for this
 * package. The result lists the matching capabilities in a fixed order.
 */
package com.unity3d.ads.core.domain.capability;

import android.content.ComponentName;
import android.content.Context;

import gatewayprotocol.v1.InitializationRequestOuterClass;

import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkManagerCapabilitiesChecker implements CapabilitiesChecker {

    private final Context context;

    /**
     * Takes a class name and returns a Boolean. Tests can inject a different lookup, and the
     * default-argument constructor supplies the class-loader lookup.
     */
    private final Function1 isClassPresent;
    public static final Companion Companion = new Companion(null);

    public static final String STARTUP_PROVIDER_CLASS = "androidx.startup.InitializationProvider";

    public static final String WORK_DATABASE_IMPL = "androidx.work.impl.WorkDatabase_Impl";

    public static final String WORK_MANAGER = "androidx.work.WorkManager";
    /**
     * Passing zero flags to getProviderInfo asks for the basic provider info only.
     */
    private static final int NO_MATCH_FLAGS = 0;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Constructor used for Kotlin default arguments. With mask 2 the passed isClassPresent is
     * ignored and WorkManagerDefaultLookup is used. With mask 0 the passed function is kept.
     */
    public WorkManagerCapabilitiesChecker(Context context, Function1 isClassPresent, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask selects the default class lookup
        this(context, (mask & 2) != 0 ? WorkManagerDefaultLookup.INSTANCE : isClassPresent);
    }

    /**
     * getProviderInfo throws NameNotFoundException when no such provider is declared under this
     * package name. That exception, or any other, is caught and turned into false.
     */
    private final boolean isStartupProviderRegistered() {
        Object providerInfo;
        try {
            providerInfo = this.context.getPackageManager().getProviderInfo(new ComponentName(this.context.getPackageName(), STARTUP_PROVIDER_CLASS), NO_MATCH_FLAGS);
        } catch (Throwable e) {
            providerInfo = new Result.Failure(e);
        }
        return !(providerInfo instanceof Result.Failure);
    }

    @Override // com.unity3d.ads.core.domain.capability.CapabilitiesChecker
    public List<InitializationRequestOuterClass.QuickCapabilities.Android.Capability> invoke() {
        List listBuilder = CollectionsKt.createListBuilder();
        if (((Boolean) this.isClassPresent.invoke(WORK_MANAGER)).booleanValue()) {
            listBuilder.add(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_WORK_MANAGER);
        }
        if (((Boolean) this.isClassPresent.invoke(WORK_DATABASE_IMPL)).booleanValue()) {
            listBuilder.add(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_WORK_MANAGER_DATABASE_IMPL);
        }
        if (isStartupProviderRegistered()) {
            listBuilder.add(InitializationRequestOuterClass.QuickCapabilities.Android.Capability.CAPABILITY_ANDROIDX_STARTUP_PROVIDER);
        }
        // build turns the list builder into a read-only list.
        return CollectionsKt.build(listBuilder);
    }

    /**
     * Both arguments are null-checked through getClass before they are stored.
     */
    public WorkManagerCapabilitiesChecker(Context context, Function1 isClassPresent) {
        context.getClass();
        isClassPresent.getClass();
        this.context = context;
        this.isClassPresent = isClassPresent;
    }
}
