/*
 * Receives the forwarder's reduced events; the test shows that clicks and opens both arrive as
 * onAdInteraction.
 */
package ru.galrivo;

/**
 * The single callback that AdEventForwarder reports to.
 */
public interface AdEventCallback {
    void onAdInteraction();

    void onAdFailed(AdErrorInfo error);

    void onAdClosed();
}
