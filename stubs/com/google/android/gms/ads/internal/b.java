// Stand-in for a Google Mobile Ads SDK class that the served SDK lacks; nothing of it is called.
package com.google.android.gms.ads.internal;

public class b {
}
