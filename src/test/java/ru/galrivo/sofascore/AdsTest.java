/*
 * Checks that ads follow the owned purchases. With nothing owned, the main screen shows a banner
 * container with one child and the remove-ads drawer item; with the remove_ads SKU owned, both are
 * gone. Each test sets the owned SKUs before building a fresh MainActivity, and the teardown
 * resets them.
 */
package ru.galrivo.sofascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void ownNothing() {
        // With no arguments nothing is owned, so a SKU set by one test does not carry into the
        // next.
        BillingClient.setOwnedSkusForTest();
    }

    private static boolean removeAdsShown(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_remove_ads).isVisible();
    }

    private static boolean bannerShown(MainActivity main) {
        ViewGroup ads = main.findViewById(R.id.ads_container);
        // The banner counts as shown only when the container is visible, holds exactly one visible
        // child, and that child carries the banner label; an emptied container fails at the child
        // count.
        return ads.getVisibility() == View.VISIBLE && ads.getChildCount() == 1
                && ads.getChildAt(0).getVisibility() == View.VISIBLE
                && "Реклама".equals(((TextView) ads.getChildAt(0)).getText().toString());
    }

    @Test
    public void unpaidShowsTheBannerAndTheRemoveAdsItemAndACancelledPurchaseKeepsThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(bannerShown(main));
        assertTrue(removeAdsShown(main));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_remove_ads, 0);
        assertTrue(bannerShown(main));
        assertTrue(removeAdsShown(main));
    }

    @Test
    public void ownedRemoveAdsHidesTheBannerAndTheItem() {
        // Set before setup so the activity already sees the SKU when it first builds its views.
        BillingClient.setOwnedSkusForTest("remove_ads");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertFalse(bannerShown(main));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ads_container)).getChildCount());
        assertFalse(removeAdsShown(main));
    }
}
