// Stand-in for the Play Billing Library (the real one needs the Play Store): a product that can be
// bought.
package com.android.billingclient.api;

public final class SkuDetails {
    SkuDetails() {
    }
}
