/*
 * An immutable bundle handed to AdComponentFactory; the test shows NativeAdRenderer filling it
 * from the request, the config and the wrapper's name.
 */
package ru.galrivo;

/**
 * What an ad component is built for: the request, the adapter's config and the adapter's name.
 */
public final class AdRequestContext {
    public final AdTransaction request;
    public final AdConfig config;
    public final String adapterName;

    public AdRequestContext(AdTransaction request, AdConfig config, String adapterName) {
        this.request = request;
        this.config = config;
        this.adapterName = adapterName;
    }
}
