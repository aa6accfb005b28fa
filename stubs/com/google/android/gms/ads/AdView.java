// Stand-in for the Google Mobile Ads SDK (the real one loads ads from Google's servers): a banner
// view that fetches nothing and, once loaded, shows a plain placeholder box with the word
// «Реклама».
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Shows a fixed text box at once; the SDK first fetches an ad over the network.
        setHeight(adSize.getHeightInPixels(getContext()));
        setText("Реклама");
        setVisibility(VISIBLE);
    }
}
