/*
 * Acts on a view by its id the way a user would, with everything run at once on Robolectric's main
 * looper.
 */
package ru.galrivo.sofascore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

/**
 * What a user does on a screen: types, picks from a dropdown, taps.
 */
final class Screens {
    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    /** Opens the dropdown and picks the item at index, as a tap on it does. */
    static void pick(Activity activity, int viewId, int index) {
        AutoCompleteTextView view = activity.findViewById(viewId);
        view.showDropDown();
        // The dropdown fills its list through the main looper; idling first makes the index valid.
        shadowOf(Looper.getMainLooper()).idle();
        view.setListSelection(index);
        // Completes with the selected item, which fires the item click listener; the index is
        // zero-based.
        view.performCompletion();
    }

    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    static Intent nextStarted(Activity activity) {
        // Removes the intent from the queue and gives null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
