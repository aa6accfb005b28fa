// Stand-in for a class of the Google Mobile Ads SDK (not served here); nothing of it is called.
package com.google.android.gms.internal.ads;

public class y1 {
}
