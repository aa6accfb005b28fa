// Stand-in for the Google Mobile Ads SDK (the real one loads ads from Google's servers): a request
// with no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
