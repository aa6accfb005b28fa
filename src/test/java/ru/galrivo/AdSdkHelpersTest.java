/*
 * Robolectric tests for the ad helpers: event forwarding, the metadata binder pair, the collection
 * factories, the two-store settings delegate, NativeAdRenderer's load and build paths,
 * ProviderFactory and ScoreBand equality. Most tests log what their fakes receive into calls, then
 * compare that log with the expected order.
 */
package ru.galrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Size;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Robolectric supplies working Bundle, Parcel, Binder and View classes on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkHelpersTest {
    /**
     * JUnit creates a new test instance for each test, so this log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void adEventForwarderFunnelsEventsIntoTheCallback() {
        // The log's size picks the slot: after two interactions the size is 2, so the first
        // failure goes to slot 0, and the second failure, at size 3, goes to slot 1.
        AdErrorInfo[] failed = new AdErrorInfo[2];
        AdEventCallback callback = new AdEventCallback() {
            public void onAdInteraction() {
                calls.add("interaction");
            }

            public void onAdFailed(AdErrorInfo error) {
                failed[calls.size() % 2] = error;
                calls.add("failed");
            }

            public void onAdClosed() {
                calls.add("closed");
            }
        };
        // Only the fifth argument, an ErrorListeners lambda, is real; the nulls show that these
        // calls never touch the other listener sets.
        AdEventForwarder forwarder = new AdEventForwarder(null, null, null, null,
                code -> calls.add("error " + code), null, null, null, callback);
        forwarder.onAdClicked();
        forwarder.onAdOpened();
        // An app event adds nothing to the log.
        forwarder.onAppEventSent(new Bundle());
        AdErrorInfo info = new AdErrorInfo(3, "no fill");
        forwarder.onAdFailed(info);
        // The forwarder must copy code 7 and the message "timeout" into a new AdErrorInfo.
        forwarder.onAdFailedWithDetails(new AdErrorDetails() {
            public int getCode() {
                return 7;
            }

            public String getMessage() {
                return "timeout";
            }
        });
        forwarder.onAdClosed();
        // Goes to ErrorListeners, not to the callback.
        forwarder.onAdError(9);
        assertEquals(Arrays.asList("interaction", "interaction", "failed", "failed", "closed", "error 9"), calls);
        assertSame(info, failed[0]);
        assertEquals(7, failed[1].code);
        assertEquals("timeout", failed[1].message);
    }

    @Test
    public void adMetadataListenerStubAndProxyTalkThroughTransactionOne() throws Exception {
        AdMetadataListenerStub stub = new AdMetadataListenerStub() {
            @Override
            public void onMetadataChanged() {
                calls.add("changed");
            }
        };
        // A null binder gives null, and the stub's own binder gives back the stub itself, with no
        // proxy.
        assertNull(AdMetadataListenerStub.asInterface(null));
        assertSame(stub, AdMetadataListenerStub.asInterface(stub.asBinder()));

        // A binder of another process: no local interface, its calls reach the stub.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        // This Binder has no local interface attached, so asInterface must wrap it in a proxy.
        IAdMetadataListener proxy = AdMetadataListenerStub.asInterface(remote);
        assertTrue(proxy instanceof AdMetadataListenerProxy);
        // The call travels from the proxy through transact(1) to the Binder's onTransact and then
        // to the stub, which runs onMetadataChanged.
        proxy.onMetadataChanged();
        assertEquals(Arrays.asList("changed"), calls);

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdMetadataListener");
        // An unknown code is refused with false and runs nothing, so the log still holds one
        // entry.
        assertFalse(stub.transact(2, data, Parcel.obtain(), 0));
        assertEquals(1, calls.size());
    }

    @Test
    public void collectionFactoriesMakeReadOnlyCollections() {
        // A repeated key keeps its last value, so "a" ends up as 3.
        Map<String, Integer> map = CollectionFactories.mapOf("a", 1, "b", 2, "a", 3);
        assertEquals(Map.of("a", 3, "b", 2), map);
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 4));

        assertEquals(Map.of("a", 1, "b", 2, "c", 3), CollectionFactories.zipToMap(new String[]{"a", "b", "c"}, new Integer[]{1, 2, 3}));
        assertEquals(Map.of("a", 1), CollectionFactories.zipToMap(new String[]{"a"}, new Integer[]{1}));
        assertTrue(CollectionFactories.zipToMap(new String[0], new Integer[0]).isEmpty());
        // Arrays of unequal length are rejected, with both lengths in the message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> CollectionFactories.zipToMap(new String[]{"a", "b"}, new Integer[]{1}));
        assertEquals("Key and values array lengths not equal: 2 != 1", e.getMessage());

        assertEquals(Set.of("x", "y"), CollectionFactories.setOf("x", "y", "x"));
        // Takes copies of the first 0 to 5 letters, so every length from empty to five is checked
        // for content and for being read-only.
        for (int n = 0; n <= 5; n++) {
            String[] items = Arrays.copyOf(new String[]{"a", "b", "c", "d", "e"}, n);
            Set<String> set = CollectionFactories.setOfArray(items);
            assertEquals(Set.of(items), set);
            assertThrows(UnsupportedOperationException.class, () -> set.add("z"));
        }
    }

    /** A SettingsStore that keeps each set value under its property name. */
    private static SettingsStore store(Map<String, Object> values) {
        // Any setX call stores its one argument under X. Every other method returns the value
        // stored under its name without the get or is prefix. A primitive getter must therefore be
        // set first, or its null result fails to unbox.
        return (SettingsStore) java.lang.reflect.Proxy.newProxyInstance(SettingsStore.class.getClassLoader(),
                new Class<?>[]{SettingsStore.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("set")) {
                        values.put(name.substring(3), args[0]);
                        return null;
                    }
                    return values.get(name.substring(name.startsWith("is") ? 2 : 3));
                });
    }

    @Test
    public void dualDelegateReadsEachValueFromTheStoreItWasWrittenTo() throws Exception {
        Map<String, Object> primary = new HashMap<>();
        Map<String, Object> secondary = new HashMap<>();
        // Each property should land in exactly one of the two maps, and reading it through the
        // delegate must find it there.
        DualDelegate delegate = new DualDelegate(store(primary), store(secondary));
        // Keyed by the primitive classes that getParameterTypes reports for the setters.
        Map<Class<?>, Object> samples = Map.of(String.class, "s", long.class, 42L, int.class, 7, boolean.class, true);
        // getMethods has no fixed order, so each check holds for a single property, not for a
        // sequence of them.
        for (Method setter : SettingsStore.class.getMethods()) {
            if (!setter.getName().startsWith("set")) {
                continue;
            }
            String property = setter.getName().substring(3);
            Object value = samples.get(setter.getParameterTypes()[0]);
            setter.invoke(delegate, value);
            // Counts the maps that hold the property: 0 would mean the value was lost, and 2 would
            // mean it was duplicated.
            assertEquals(1, (primary.containsKey(property) ? 1 : 0) + (secondary.containsKey(property) ? 1 : 0));
            String getter = (value instanceof Boolean ? "is" : "get") + property;
            // setLabel has no getter, so its value cannot be read back.
            if (!property.equals("Label")) {
                assertEquals(property, value, SettingsStore.class.getMethod(getter).invoke(delegate));
            }
        }
    }

    /** An adapter that records what it is asked. */
    private class Adapter implements AdapterHandle {
        /**
         * The renderer must hand this same view to the module, the holder and the supplier.
         */
        final View view = new View(RuntimeEnvironment.getApplication());
        BannerSize size;
        Bundle extras;

        public void loadAdLegacy(Context context, BannerSize size, Object adRequest, String serverParameters, AdapterListener listener) {
            // The entry records serverParameters exactly as passed, which the test expects to be
            // the config's JSON text.
            calls.add("legacy " + serverParameters);
            this.size = size;
        }

        public void loadAd(Context context, BannerSize size, Object adRequest, String serverParameters, Bundle extras, AdapterListener listener) {
            calls.add("load " + serverParameters);
            this.size = size;
            this.extras = extras;
        }

        public View getView() {
            return view;
        }

        public void onComponentLoaded() {
            calls.add("loaded");
        }
    }

    /**
     * Lets one lambda act as the wrapper's listener while also being an AdapterListener; wc
     * supplies the single method the lambda implements.
     */
    private interface Listener extends AdapterListener, com.google.android.gms.internal.ads.wc {
    }

    private static AdConfig config() throws Exception {
        AdConfig config = new AdConfig();
        // Order matters here: the first size, 320x50, is the one non-custom requests use.
        config.sizes = Arrays.asList(new Size(320, 50), new Size(300, 250));
        config.serverParameters = new JSONObject("{\"unit\":\"u1\"}");
        // Holds one value of each kind ParameterConverter handles; 10000000000 is too big for an
        // int, so org.json reads it as a Long.
        config.extras = new JSONObject("{\"n\":1,\"big\":10000000000,\"d\":2.5,\"b\":true,\"s\":\"x\"}");
        return config;
    }

    @Test
    public void nativeAdRendererLoadsWithTheRequestedSizeAndTheAdaptersApi() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Adapter adapter = new Adapter();
        AdapterWrapper wrapper = new AdapterWrapper();
        wrapper.adapter = adapter;
        AdTransaction request = new AdTransaction();

        // Version 4099999 with no custom size should produce the legacy call and the first config
        // size; the factory and executor can be null because loading does not use them.
        new NativeAdRenderer(context, new VersionInfo(4099999), null, null).loadAd(request, config(), wrapper);
        assertEquals(Arrays.asList("legacy {\"unit\":\"u1\"}"), calls);
        assertEquals(320, adapter.size.width);
        assertEquals(50, adapter.size.height);

        // The custom 728x90 size must override the config's 320x50.
        request.data.targeting.adSize.custom = true;
        request.data.targeting.adSize.width = 728;
        request.data.targeting.adSize.height = 90;
        // Version 4100000 switches to loadAd, which also receives the converted extras.
        new NativeAdRenderer(context, new VersionInfo(4100000), null, null).loadAd(request, config(), wrapper);
        assertEquals("load {\"unit\":\"u1\"}", calls.get(1));
        assertEquals(728, adapter.size.width);
        assertEquals(90, adapter.size.height);
        assertEquals(1, adapter.extras.getInt("n"));
        assertEquals(10000000000L, adapter.extras.getLong("big"));
        assertEquals(2.5, adapter.extras.getDouble("d"), 0);
        assertTrue(adapter.extras.getBoolean("b"));
        assertEquals("x", adapter.extras.getString("s"));
    }

    @Test
    public void nativeAdRendererBuildsTheComponentAroundTheAdaptersView() throws Exception {
        Adapter adapter = new Adapter();
        Object componentListener = new Object();
        Object ad = new Object();
        // Runs callbacks inline, so the test can check that this exact executor is used and
        // everything stays on one thread.
        Executor executor = Runnable::run;
        Runnable[] loadCallback = new Runnable[1];
        View[] heldView = new View[1];
        AdRequestContext[] built = new AdRequestContext[1];
        AdViewModule[] module = new AdViewModule[1];
        // The fake factory records what it is given and returns a component whose holder, load
        // future and ad can all be observed.
        AdComponentFactory factory = (requestContext, viewModule) -> {
            built[0] = requestContext;
            module[0] = viewModule;
            return new AdComponent() {
                public ViewHolder getViewHolder() {
                    return view -> heldView[0] = view;
                }

                public com.google.android.gms.internal.ads.x9 getLoadFuture() {
                    // Stores the listener instead of running it, so the test decides when the load
                    // completes.
                    return (listener, listenerExecutor) -> {
                        assertSame(executor, listenerExecutor);
                        loadCallback[0] = listener;
                    };
                }

                public Object getListener() {
                    return componentListener;
                }

                public Object getAd() {
                    return ad;
                }
            };
        };
        AdapterWrapper wrapper = new AdapterWrapper();
        wrapper.adapter = adapter;
        wrapper.name = "banner-adapter";
        // If the renderer passes anything to wc's method, it must be the component's listener.
        wrapper.listener = (Listener) linked -> assertSame(componentListener, linked);
        AdTransaction request = new AdTransaction();
        AdConfig config = config();

        // Uses VersionInfo 1 and a non-custom size, so only the build path is exercised.
        Object result = new NativeAdRenderer(RuntimeEnvironment.getApplication(), new VersionInfo(1), factory, executor)
                .buildAd(request, config, wrapper);
        assertSame(ad, result);
        assertSame(request, built[0].request);
        assertSame(config, built[0].config);
        assertEquals("banner-adapter", built[0].adapterName);
        assertSame(adapter.view, module[0].view);
        assertSame(adapter.view, module[0].viewSupplier.get());
        // The size is not custom, so the module gets the first config size.
        assertEquals(new Size(320, 50), module[0].size);
        assertSame(adapter.view, heldView[0]);
        // Building starts no adapter load and reports nothing as loaded yet.
        assertTrue(calls.isEmpty());
        // Completing the load runs AdapterCallback, which tells the adapter.
        loadCallback[0].run();
        assertEquals(Arrays.asList("loaded"), calls);
    }

    @Test
    public void providerFactoryBuildsANewServiceFromTheProvidersAtEachGet() {
        // Held in an array so that the provider lambda sees the replacement made below.
        SettingsModule[] settings = {new SettingsModule() { }};
        ContextModule context = new ContextModule() { };
        ProviderFactory factory = ProviderFactory.create(() -> settings[0], () -> context);
        ConfiguredService first = (ConfiguredService) factory.get();
        // Swapping the module between the two gets shows that the provider is called again on each
        // get.
        settings[0] = new SettingsModule() { };
        ConfiguredService second = (ConfiguredService) factory.get();
        assertNotSame(first, second);
        assertNotSame(first.settings, second.settings);
        assertSame(settings[0], second.settings);
        assertSame(context, second.context);
    }

    @Test
    public void scoreBandsAreEqualWhenAllFiveFieldsAre() {
        // The constructor arguments follow the order the expected toString shows: name, minBound,
        // maxBound, percent, count.
        ScoreBand band = new ScoreBand("mild", 1, 2, 0.5, 3);
        assertEquals(band, new ScoreBand("mild", 1, 2, 0.5, 3));
        assertEquals(band.hashCode(), new ScoreBand("mild", 1, 2, 0.5, 3).hashCode());
        // Null names and NaN percents still compare equal, so the double cannot be compared with a
        // plain ==.
        assertEquals(new ScoreBand(null, 1, 2, Double.NaN, 3), new ScoreBand(null, 1, 2, Double.NaN, 3));
        // Each of the following bands differs from band in exactly one field.
        assertNotEquals(band, new ScoreBand("severe", 1, 2, 0.5, 3));
        assertNotEquals(band, new ScoreBand("mild", 0, 2, 0.5, 3));
        assertNotEquals(band, new ScoreBand("mild", 1, 3, 0.5, 3));
        assertNotEquals(band, new ScoreBand("mild", 1, 2, 0.6, 3));
        assertNotEquals(band, new ScoreBand("mild", 1, 2, 0.5, 4));
        assertNotEquals(band, "mild");
        // The bounds print as 1.0 and 2.0 although they were passed as 1 and 2, so they are
        // doubles.
        assertEquals("ScoreBand{name=mild, minBound=1.0, maxBound=2.0, percent=0.5, count=3}", band.toString());
    }
}
