/*
 * Routes ad events to one AdEventCallback, except numeric error codes, which go to the
 * ErrorListeners kept here; the remaining listener groups and the ad parameters are only handed to
 * the base constructor. Clicks and opens both report onAdInteraction. Both failure callbacks end
 * in onAdFailed.
 */
package ru.galrivo;

import android.os.Bundle;

public final class AdEventForwarder extends AdEventForwarderBase {
    private AdEventCallback listener;
    private ErrorListeners errorListeners;

    public AdEventForwarder(ClickListeners clickListeners, OpenListeners openListeners, CloseListeners closeListeners,
            ImpressionListeners impressionListeners, ErrorListeners errorListeners, AppEventListeners appEventListeners,
            com.google.android.gms.internal.ads.ja adParams, LoadListeners loadListeners, AdEventCallback event) {
        super(clickListeners, openListeners, closeListeners, impressionListeners, appEventListeners, loadListeners, adParams);
        this.listener = event;
        this.errorListeners = errorListeners;
    }

    /**
     * App events are dropped here and reach neither the callback nor any listener.
     */
    @Override
    public final void onAppEventSent(Bundle bundle) {
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdInteraction();
    }

    @Override
    public final void onAdFailed(AdErrorInfo error) {
        this.listener.onAdFailed(error);
    }

    @Override
    public final void onAdFailedWithDetails(AdErrorDetails details) {
        // Detailed failures are reduced to their code and message, so the callback sees a single
        // error type whichever failure path fired.
        AdErrorInfo newErr = new AdErrorInfo(details.getCode(), details.getMessage());
        this.listener.onAdFailed(newErr);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }

    @Override
    public final void onAdError(int code) {
        this.errorListeners.onAdError(code);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdInteraction();
    }
}
