/*
 * Takes the first configured size, for example 320x50 from [320x50, 300x250]; an empty list makes
 * get(0) throw.
 */
package ru.galrivo;

import android.content.Context;
import android.util.Size;

import java.util.List;

public final class BannerSizeResolver {
    /**
     * The banner is asked for in the first of the configured sizes.
     */
    public static BannerSize resolve(Context context, List<Size> sizes) {
        return new BannerSize(context, sizes.get(0));
    }
}
