/*
 * loadAd only asks the adapter to load. buildAd wraps the adapter's view into a component and
 * returns that component's ad without starting a load.
 */
package ru.galrivo;

/**
 * Loads an ad through a mediation adapter and builds the ad around the adapter's result.
 */
public interface AdRenderer {
    void loadAd(AdTransaction request, AdConfig config, AdapterWrapper adapter) throws AdapterException;

    Object buildAd(AdTransaction request, AdConfig config, AdapterWrapper adapter) throws AdapterException;
}
