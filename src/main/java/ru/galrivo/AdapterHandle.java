/*
 * There are two load paths: loadAdLegacy takes no extras, and loadAd adds them as a Bundle. The
 * test shows version code 4099999 getting the legacy call and 4100000 getting loadAd.
 */
package ru.galrivo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A mediation adapter that loads banners.
 */
public interface AdapterHandle {
    void loadAdLegacy(Context context, BannerSize size, Object adRequest, String serverParameters, AdapterListener listener);

    void loadAd(Context context, BannerSize size, Object adRequest, String serverParameters, Bundle extras, AdapterListener listener);

    View getView();

    /**
     * Told once the ad component built around this adapter has loaded.
     */
    void onComponentLoaded();
}
