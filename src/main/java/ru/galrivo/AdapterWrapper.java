/*
 * An untyped holder. For NativeAdRenderer, adapter must be an AdapterHandle, and name becomes
 * AdRequestContext.adapterName.
 */
package ru.galrivo;

/**
 * A mediation adapter, with its listener and name.
 */
public final class AdapterWrapper {
    public Object adapter;
    public Object listener;
    public String name;
}
