// Stand-in for a Google Mobile Ads SDK class that the served SDK lacks; nothing of it is called.
package com.google.android.gms.internal.ads;

public class f6 {
}
