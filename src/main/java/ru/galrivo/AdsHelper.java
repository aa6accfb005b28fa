/*
 * Owns one Google Mobile Ads banner view inside the ads container. initialize sets up the SDK and
 * adds the view, and only after that may start request an ad. The adsRemoved flag keeps any later
 * start from loading again. The container passed in must be a FrameLayout, or the constructor's
 * cast throws.
 */
package ru.galrivo;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Shows a banner in the ads container, unless ads have been removed.
 */
public class AdsHelper {
    private final Activity activity;
    private final FrameLayout adsContainer;
    private AdView adView;
    private boolean adsRemoved = false;

    public AdsHelper(Activity activity, View container, View adsContainer) {
        this.activity = activity;
        this.adsContainer = (FrameLayout) adsContainer;
    }

    /**
     * Must run before start, because start uses the adView created here.
     */
    public void initialize() {
        MobileAds.initialize(activity);
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adsContainer.addView(adView);
    }

    public void start() {
        if (!adsRemoved) {
            // Builds a fresh request on each call, so every start loads a new ad.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Called once remove-ads is owned: the banner goes and is not loaded again.
     */
    public void removeAds() {
        adsRemoved = true;
        adsContainer.removeAllViews();
        adsContainer.setVisibility(View.GONE);
    }
}
