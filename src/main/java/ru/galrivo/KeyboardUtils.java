/*
 * Hides the soft keyboard, either on demand or whenever a navigation drawer finishes opening.
 */
package ru.galrivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

public final class KeyboardUtils {

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token belongs to the whole window, so this works whichever view has
        // focus; flags 0 add no restriction such as HIDE_IMPLICIT_ONLY.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Hides the keyboard as the drawer opens.
     */
    public static class KeyboardHidingDrawerListener extends DrawerLayout.SimpleDrawerListener {
        private final Activity activity;

        public KeyboardHidingDrawerListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Runs once the drawer is fully open, not while it is still sliding.
            hideKeyboard(activity);
        }
    }
}
