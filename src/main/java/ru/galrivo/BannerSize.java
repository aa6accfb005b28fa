/*
 * Copies the Size's width and height unchanged; the context is never read, so no unit conversion
 * happens here.
 */
package ru.galrivo;

import android.content.Context;
import android.util.Size;

/**
 * The size, in dp, of the banner an adapter is asked for.
 */
public final class BannerSize {
    public final int width;
    public final int height;

    public BannerSize(Context context, Size size) {
        this.width = size.getWidth();
        this.height = size.getHeight();
    }
}
