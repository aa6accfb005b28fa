/*
 * The immutable view part handed to AdComponentFactory; the renderer fills it with the adapter's
 * view, a supplier for that view and the first config size.
 */
package ru.galrivo;

import android.util.Size;
import android.view.View;

/**
 * The view part of an ad component: the ad's view, the view's supplier and the banner's size. The
 * optional overlay view is not kept.
 */
public final class AdViewModule {
    public final View view;
    public final AdViewSupplier viewSupplier;
    public final Size size;

    public AdViewModule(View view, View overlay, AdViewSupplier viewSupplier, Size size) {
        this.view = view;
        this.viewSupplier = viewSupplier;
        this.size = size;
    }
}
