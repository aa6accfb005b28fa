/*
 * Wraps a width and height in an android.util.Size without checking either value.
 */
package ru.galrivo;

import android.util.Size;

public final class BannerSizes {
    public static Size fromDimensions(int width, int height) {
        return new Size(width, height);
    }
}
