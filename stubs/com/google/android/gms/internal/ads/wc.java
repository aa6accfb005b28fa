// Stand-in for the Google Mobile Ads SDK's adapter listener (not in the served SDK): g7 links it to
// an ad component's listener.
package com.google.android.gms.internal.ads;

public interface wc {
    void g7(Object componentListener);
}
