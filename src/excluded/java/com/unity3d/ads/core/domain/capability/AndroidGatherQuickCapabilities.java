/*
 * Builds the Android quick-capabilities protobuf message by running every injected
 * CapabilitiesChecker and merging their reported capabilities into one list. The work happens
 * inside a kotlin.Lazy. The checkers run on the first invoke call only, and later calls return the
 * same cached message. computeCapabilities fills a protobuf DSL builder from a fresh message
 * builder and returns the built result.
 */
package com.unity3d.ads.core.domain.capability;

import com.google.protobuf.kotlin.DslList;

import gatewayprotocol.v1.InitializationRequestOuterClass;
import gatewayprotocol.v1.QuickCapabilitiesKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import unnamed.LambdaGroup;
import unnamed.e70;
import unnamed.j70;
import unnamed.tv3;

public final class AndroidGatherQuickCapabilities implements GatherQuickCapabilities {

    private final List<CapabilitiesChecker> checkers;

    private final Lazy capabilitiesLazy;

    /**
     * The list is stored by reference and cast to the exact element type. It is only read here,
     * when iterating.
     */
    public AndroidGatherQuickCapabilities(List<? extends CapabilitiesChecker> checkers) {
        checkers.getClass();
        this.checkers = (List<CapabilitiesChecker>) checkers;
        // invoke returns the value held by capabilitiesLazy. That value is produced by
        // computeCapabilities.
        this.capabilitiesLazy = new tv3(new LambdaGroup(this, (byte) 6));
    }

    /**
     * Exposes the private computeCapabilities to callers outside this class. Each call runs all
     * checkers again instead of using the lazily cached value.
     */
    public static InitializationRequestOuterClass.QuickCapabilities.Android buildCapabilities(AndroidGatherQuickCapabilities androidGatherQuickCapabilities) {
        return computeCapabilities(androidGatherQuickCapabilities);
    }

    private static final InitializationRequestOuterClass.QuickCapabilities.Android computeCapabilities(AndroidGatherQuickCapabilities androidGatherQuickCapabilities) {
        QuickCapabilitiesKt.AndroidKt.Dsl dsl;
        QuickCapabilitiesKt.AndroidKt.Dsl.Companion companion = QuickCapabilitiesKt.AndroidKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Android.Builder newBuilder = InitializationRequestOuterClass.QuickCapabilities.Android.newBuilder();
        newBuilder.getClass();
        dsl = companion._create(newBuilder);
        // This is the builder's own capability list, and addAllCapabilities appends to it. For a
        // new builder it starts empty.
        DslList capabilitiesList = dsl.getCapabilities();
        ArrayList allCapabilities = new ArrayList();
        // Checkers run in list order. An empty checker list yields a message with no capabilities.
        for (CapabilitiesChecker checker : androidGatherQuickCapabilities.checkers) {
            j70.Q((Iterable) checker.invoke(), allCapabilities);
        }
        // Remove duplicate capabilities reported by several checkers
        dsl.addAllCapabilities(capabilitiesList, (Iterable) e70.y0(e70.C0(allCapabilities)));
        return dsl._build();
    }

    private final InitializationRequestOuterClass.QuickCapabilities.Android getCapabilities() {
        return (InitializationRequestOuterClass.QuickCapabilities.Android) this.capabilitiesLazy.getValue();
    }

    /**
     * Because the value is cached by the Lazy, checker results that change later are not reflected
     * in this message.
     */
    @Override // com.unity3d.ads.core.domain.capability.GatherQuickCapabilities
    public InitializationRequestOuterClass.QuickCapabilities.Android invoke() {
        return getCapabilities();
    }
}
