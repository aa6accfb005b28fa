/*
 * Checks navigation out of the main screen and what every screen has in common. Drawer items start
 * the options and description screens. The description screen shows either a bundled asset page or
 * the terms text, depending on the intent's type extra. The options screen saves the renal mode
 * that the main screen applies when it resumes, and each screen's share item starts a chooser
 * around a plain-text send.
 */
package ru.galrivo.sofascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.galrivo.sofascore.Screens.nextStarted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;

import ru.galrivo.GlazgoStore;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Opens the drawer, taps the item and gives the screen it starts; the drawer is closed after. */
    private Intent drawerItem(MainActivity main, int itemId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once and the assertion needs no clock
        // advance.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigationView = main.findViewById(R.id.nav_view);
        // Runs the item's selection handler as a tap would, which starts a screen and begins
        // closing the drawer.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        // The drawer slides shut: let its animation run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll, which a draw pass would otherwise call, lets the drawer finish settling;
        // the following idle runs any callbacks still queued.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Consumes the started intent, so each call returns the screen started by its own item.
        return nextStarted(main);
    }

    @Test
    public void drawerOpensSettingsDescriptionAndTerms() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(OptionsActivity.class.getName(), drawerItem(main, R.id.nav_settings).getComponent().getClassName());

        Intent description = drawerItem(main, R.id.nav_description);
        // Type 11 makes the screen load the bundled asset by URL.
        assertEquals(11, description.getIntExtra("type", 0));
        DescriptionActivity page = Robolectric.buildActivity(DescriptionActivity.class, description).setup().get();
        assertEquals("file:///android_asset/description.html",
                shadowOf((WebView) page.findViewById(R.id.webDescription)).getLastLoadedUrl());
        try (InputStream asset = page.getAssets().open("description.html")) {
            // The WebView shadow only records the URL, so the asset is opened directly to prove it
            // exists and has content.
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("SOFA"));
        }

        Intent terms = drawerItem(main, R.id.nav_terms);
        // Type 15 passes the terms string as data instead of a URL.
        assertEquals(15, terms.getIntExtra("type", 0));
        page = Robolectric.buildActivity(DescriptionActivity.class, terms).setup().get();
        assertEquals(page.getString(R.string.terms_text),
                shadowOf((WebView) page.findViewById(R.id.webDescription)).getLastLoadDataWithBaseURL().data);
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void optionsSaveTheRenalModeThatTheMainScreenFollows() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<OptionsActivity> options = Robolectric.buildActivity(OptionsActivity.class).setup();
        RadioGroup group = options.get().findViewById(R.id.groupType);
        // Creatinine is the default when nothing has been saved.
        assertEquals(R.id.rbByCreatinin, group.getCheckedRadioButtonId());

        Activity activity = options.get();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(group, 0);
        long now = SystemClock.uptimeMillis();
        // As on the main screen, a touch on the settings container hides the keyboard.
        activity.findViewById(R.id.settingContainer).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        group.check(R.id.rbByDiurez);
        // Options pauses before main resumes, as when leaving that screen, and main then shows the
        // saved mode.
        main.pause();
        options.pause();
        main.resume();
        assertEquals(R.id.tglDiures, ((MaterialButtonToggleGroup) main.get().findViewById(R.id.tglGroupRen)).getCheckedButtonId());
        shadowOf(options.get()).clickMenuItem(android.R.id.home);
        assertTrue(options.get().isFinishing());
    }

    @Test
    public void eachScreenSharesTheTextAndLink() {
        GlazgoStore store = new GlazgoStore();
        // GlazgoActivity needs a store and ResultActivity a result extra in their intents; an
        // empty result is enough.
        Activity[] screens = {
                Robolectric.setupActivity(MainActivity.class),
                Robolectric.buildActivity(GlazgoActivity.class, new Intent().putExtra("GlazgoStore", store)).setup().get(),
                Robolectric.setupActivity(OptionsActivity.class),
                Robolectric.setupActivity(DescriptionActivity.class),
                Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("result", "")).setup().get(),
        };
        for (Activity screen : screens) {
            // True only when the screen handled the share item.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.item_shared));
            Intent chooser = nextStarted(screen);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            // The shared text is the share text and the link, joined by one space.
            assertEquals(screen.getString(R.string.share_text) + " " + screen.getString(R.string.share_link),
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
