/*
 * NativeAdRenderer calls this in buildAd with the request context and the adapter's view module,
 * and takes the ad from the component it returns.
 */
package ru.galrivo;

/**
 * Creates the ad component for a request.
 */
public interface AdComponentFactory {
    AdComponent create(AdRequestContext requestContext, AdViewModule viewModule);
}
