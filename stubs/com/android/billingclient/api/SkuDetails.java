// Stand-in for the Play Billing Library (not served here): a product that can be bought.
package com.android.billingclient.api;

public final class SkuDetails {
    SkuDetails() {
    }
}
