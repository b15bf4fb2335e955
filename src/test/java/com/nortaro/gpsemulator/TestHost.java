package com.nortaro.gpsemulator;

import static org.mockito.Mockito.*;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mockito.MockedStatic;
import org.robolectric.Robolectric;

/** What the host gives the app in tests: a store for its BillingClient and the process lifecycle. */
final class TestHost {
    private TestHost() {
    }

    static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    static Purchase purchase() {
        Purchase purchase = mock(Purchase.class);
        when(purchase.getPurchaseState()).thenReturn(Purchase.PurchaseState.PURCHASED);
        when(purchase.isAcknowledged()).thenReturn(true);
        return purchase;
    }

    /** BillingClient.newBuilder(..).build() gives a client whose store connects at once and holds {@code bought}. */
    static MockedStatic<BillingClient> store(List<Purchase> bought) {
        BillingClient client = mock(BillingClient.class);
        BillingClient.Builder builder = mock(BillingClient.Builder.class, RETURNS_SELF);
        when(builder.build()).thenReturn(client);
        doAnswer(i -> {
            i.<BillingClientStateListener>getArgument(0).onBillingSetupFinished(ok());
            return null;
        }).when(client).startConnection(any());
        doAnswer(i -> {
            i.<PurchasesResponseListener>getArgument(1).onQueryPurchasesResponse(ok(), new ArrayList<>(bought));
            return null;
        }).when(client).queryPurchasesAsync(any(QueryPurchasesParams.class), any());
        MockedStatic<BillingClient> store = mockStatic(BillingClient.class);
        store.when(() -> BillingClient.newBuilder(any())).thenReturn(builder);
        return store;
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
