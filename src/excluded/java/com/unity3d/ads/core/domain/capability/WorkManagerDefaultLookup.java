/*
 * Function reference wrapping isClassResolvable, used as the default isClassPresent lookup for
 * WorkManagerCapabilitiesChecker through its singleton INSTANCE.
 */
package com.unity3d.ads.core.domain.capability;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class WorkManagerDefaultLookup extends FunctionReferenceImpl implements Function1 {
    public static final WorkManagerDefaultLookup INSTANCE = new WorkManagerDefaultLookup();

    /**
     * The generic entry casts its argument to String, so a non-String argument throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    public WorkManagerDefaultLookup() {
        super(1, CapabilitiesCheckerKt.class, "isClassResolvable", "isClassResolvable(Ljava/lang/String;)Z", 1);
    }

    /**
     * A null name throws NullPointerException before any lookup happens.
     */
    public final Boolean invoke(String className) {
        className.getClass();
        return Boolean.valueOf(CapabilitiesCheckerKt.isClassResolvable(className));
    }
}
