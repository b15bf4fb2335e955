/*
 * Reports whether a class with the given name can be found by the class loader that loaded
 * CapabilitiesChecker.
 */
package com.unity3d.ads.core.domain.capability;

import kotlin.Result;

public final class CapabilitiesCheckerKt {
    public static final boolean isClassResolvable(String className) {
        className.getClass();
        Object result;
        try {
            // Passing false for initialize loads the class without running its static
            // initializers. Any Throwable, such as ClassNotFoundException, makes the result false.
            result = Class.forName(className, false, CapabilitiesChecker.class.getClassLoader());
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        return !(result instanceof Result.Failure);
    }
}
