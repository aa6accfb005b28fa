/*
 * Connects to Play Billing, then asks whether the remove_ads in-app product is owned. Ownership is
 * learned in two places, the purchase query after setup and onPurchasesUpdated, and both go
 * through isOwned and then showOwned. showOwned removes the banner through AdsHelper and sets the
 * drawer item through MainActivity. initialize must run before removeAds, because it creates the
 * billing client that removeAds uses.
 */
package ru.galrivo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import ru.galrivo.sofascore.MainActivity;

/**
 * Checks with the billing client whether remove-ads is owned and runs its purchase flow. Owned,
 * the ads go and the drawer item hides; not owned, the item shows.
 */
public class RemoveAdsHandler implements PurchasesUpdatedListener {
    /**
     * Package-private; this product id is both requested in the details query and matched against
     * each purchase's product list.
     */
    static final String REMOVE_ADS_SKU = "remove_ads";

    private final MainActivity activity;
    private final AdsHelper adsHelper;
    private BillingClient billingClient;

    public RemoveAdsHandler(MainActivity activity, AdsHelper adsHelper) {
        this.activity = activity;
        this.adsHelper = adsHelper;
    }

    public void initialize() {
        // The library requires enablePendingPurchases before build; this object is registered as
        // the purchase listener.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails, nothing is queried and the drawer item keeps whatever visibility
                // it already had.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                            (result, purchases) -> showOwned(isOwned(result, purchases)));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Starts the purchase flow for remove-ads; its end comes to onPurchasesUpdated.
     */
    public void removeAds() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(REMOVE_ADS_SKU))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            // A failed query or an unknown product ends the flow without showing anything.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !skuDetailsList.isEmpty()) {
                billingClient.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed purchase leaves the screen as it is; only a confirmed purchase
        // changes it.
        if (isOwned(billingResult, purchases)) {
            showOwned(true);
        }
    }

    private static boolean isOwned(BillingResult result, List<Purchase> purchases) {
        // A null list counts as not owned; a single purchase whose products include remove_ads is
        // enough to count as owned.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(REMOVE_ADS_SKU)) {
                return true;
            }
        }
        return false;
    }

    private void showOwned(boolean owned) {
        if (owned) {
            adsHelper.removeAds();
        }
        // Owned hides the item and not owned shows it; for example, a setup query that finds no
        // purchases shows it.
        activity.setRemoveAdsVisible(!owned);
    }
}
