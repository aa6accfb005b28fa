// Stand-in for the Google Mobile Ads SDK (the real one loads ads from Google's servers): a banner's
// size in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int height;

    public AdSize(int width, int height) {
        // Drops the width; the SDK's AdSize keeps both dimensions.
        this.height = height;
    }

    public int getHeightInPixels(android.content.Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
