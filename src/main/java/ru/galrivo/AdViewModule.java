package ru.galrivo;

import android.util.Size;
import android.view.View;

/**
 * The view part of an ad component: the ad's view, an optional overlay, the view's supplier and
 * the banner's size.
 */
public final class AdViewModule {
    public final View view;
    public final View overlay;
    public final AdViewSupplier viewSupplier;
    public final Size size;

    public AdViewModule(View view, View overlay, AdViewSupplier viewSupplier, Size size) {
        this.view = view;
        this.overlay = overlay;
        this.viewSupplier = viewSupplier;
        this.size = size;
    }
}
