package com.nortaro.gpsemulator;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/** What the host gives the app in tests: the process lifecycle. */
final class TestHost {
    private TestHost() {
    }

    /**
     * Runs the manifest's startup provider for this test's App, as a device does at process start.
     * ProcessLifecycleOwner and AppInitializer are process-wide: what earlier tests left in them
     * (their App instances' observers, counters, the done initialisation) is dropped first.
     */
    @SuppressWarnings("unchecked")
    static void startProcessLifecycle(App app) throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> e : (Iterable<Map.Entry<LifecycleObserver, ?>>) get(registry, "observerMap")) {
            if (e.getKey() != app && e.getKey() != app.appOpenManager) stale.add(e.getKey());
        }
        stale.forEach(registry::removeObserver);
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        set(AppInitializer.class, "sInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nortaro.gpsemulator.androidx-startup");
    }

    /** Sets a field; a Class as target means a static field of it. */
    static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target instanceof Class ? null : target, value);
    }

    private static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target);
    }

    private static Field field(Object target, String name) throws Exception {
        Field field = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
