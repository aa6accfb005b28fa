/*
 * Declares the entry points the ads SDK calls, and a subclass decides where each one goes. In the
 * test, AdEventForwarder turns clicks and opens into interactions, sends both failure forms to
 * onAdFailed and sends int errors to ErrorListeners.
 */
package ru.galrivo;

import android.os.Bundle;

/**
 * The ad event callbacks that the ads SDK delivers, built over its listener sets.
 */
public abstract class AdEventForwarderBase {

    /**
     * The body is empty, so this base keeps none of the listener sets or the ja value.
     */
    protected AdEventForwarderBase(ClickListeners clickListeners, OpenListeners openListeners, CloseListeners closeListeners,
            ImpressionListeners impressionListeners, AppEventListeners appEventListeners, LoadListeners loadListeners,
            com.google.android.gms.internal.ads.ja adParams) {
    }

    public abstract void onAppEventSent(Bundle bundle);

    public abstract void onAdClicked();

    public abstract void onAdFailed(AdErrorInfo error);

    public abstract void onAdFailedWithDetails(AdErrorDetails details);

    public abstract void onAdClosed();

    public abstract void onAdError(int code);

    public abstract void onAdOpened();
}
