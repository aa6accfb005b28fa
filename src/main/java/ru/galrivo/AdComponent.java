/*
 * NativeAdRenderer, as the test shows, puts the adapter's view into the view holder, registers on
 * the x9 load future and returns getAd().
 */
package ru.galrivo;

import android.view.View;

/**
 * An ad built around an adapter's view.
 */
public interface AdComponent {
    ViewHolder getViewHolder();

    com.google.android.gms.internal.ads.x9 getLoadFuture();

    Object getListener();

    Object getAd();

    /**
     * Holds the view that the component shows.
     */
    interface ViewHolder {
        void setView(View view);
    }
}
