/*
 * NativeAdRenderer registers this on the component's load future; when it runs, it only calls
 * onComponentLoaded, as the test's "loaded" entry shows.
 */
package ru.galrivo;

/**
 * Run when an ad component's load completes: tells the adapter.
 */
public final class AdapterCallback implements Runnable {
    private final AdapterHandle adapter;

    public AdapterCallback(AdapterHandle adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.onComponentLoaded();
    }
}
