// Stand-in for the Google Mobile Ads SDK (the real one loads ads from Google's servers):
// initialization has nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the SDK, which sets itself up here.
     */
    public static void initialize(Context context) {
    }
}
