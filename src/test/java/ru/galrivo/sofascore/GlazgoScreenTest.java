/*
 * Drives the Glasgow scale screen the way a user would. The main screen's button starts it with an
 * intent, the three spinners are picked, and Ready returns an OK result with a GlazgoStore, which
 * the test feeds back to the main screen by hand. The main screen lives for the whole test, so the
 * store from one round trip is what the next opening shows. Started intents queue on the main
 * screen's shadow, so each request must be consumed, or the next peek sees a stale one.
 */
package ru.galrivo.sofascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.galrivo.sofascore.Screens.nextStarted;
import static ru.galrivo.sofascore.Screens.pick;
import static ru.galrivo.sofascore.Screens.tap;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ru.galrivo.GlazgoStore;

@RunWith(RobolectricTestRunner.class)
public class GlazgoScreenTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with its own fresh main
     * screen.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    /** Taps the Glasgow button on the main screen and opens the screen it asks for. */
    private ActivityController<GlazgoActivity> openGlazgo() {
        tap(main, R.id.btnGlazgo);
        // Peeked, not taken, so the request stays queued for pickAndReturn to pair with the
        // result.
        Intent request = shadowOf(main).peekNextStartedActivity();
        assertEquals(GlazgoActivity.class.getName(), request.getComponent().getClassName());
        // Built from the same intent so the screen receives the store the main screen sent.
        return Robolectric.buildActivity(GlazgoActivity.class, request).setup();
    }

    /** Picks the answers with the given points, taps Ready and hands the result to the main screen. */
    private void pickAndReturn(int eyes, int speech, int motor) {
        GlazgoActivity glazgo = openGlazgo().get();
        // Spinner items run in point order from 1, so the index is the points minus one: 4 eye
        // points picks index 3.
        pick(glazgo, R.id.spinnerEyes, eyes - 1);
        pick(glazgo, R.id.spinnerSpeech, speech - 1);
        pick(glazgo, R.id.spinnerMotor, motor - 1);
        tap(glazgo, R.id.btnGlazgoReady);
        assertTrue(glazgo.isFinishing());
        ShadowActivity shadow = shadowOf(glazgo);
        // Ready must finish with RESULT_OK, which is -1, and an action extra of 10.
        assertEquals(-1, shadow.getResultCode());
        assertEquals(10, shadow.getResultIntent().getIntExtra("action", 0));
        // receiveResult needs the request the main screen started, and nextStarted takes it off
        // the queue here.
        shadowOf(main).receiveResult(nextStarted(main), shadow.getResultCode(), shadow.getResultIntent());
    }

    private String glazgoText() {
        return ((EditText) main.findViewById(R.id.txtGlazgo)).getText().toString();
    }

    private String shown(GlazgoActivity glazgo, int viewId) {
        return ((TextView) glazgo.findViewById(viewId)).getText().toString();
    }

    @Test
    public void picksReturnTheTotalAndAreShownAgainUntilClear() {
        // 4 + 5 + 6 gives 15; the second round replaces it with 2 + 3 + 4, which gives 9.
        pickAndReturn(4, 5, 6);
        assertEquals("15", glazgoText());
        pickAndReturn(2, 3, 4);
        assertEquals("9", glazgoText());

        GlazgoActivity again = openGlazgo().get();
        // Reopening shows the last picks, each label carrying its points, so the main screen kept
        // the returned store.
        assertEquals("На боль (2)", shown(again, R.id.spinnerEyes));
        assertEquals("Бессвязные слова (3)", shown(again, R.id.spinnerSpeech));
        assertEquals("Отдёргивание на боль (4)", shown(again, R.id.spinnerMotor));
        // Drops the request queued by this opening; otherwise the next peek would return it
        // instead of the later one.
        nextStarted(main);

        tap(main, R.id.btnClear);
        assertEquals("", glazgoText());
        GlazgoActivity cleared = openGlazgo().get();
        assertEquals("", shown(cleared, R.id.spinnerEyes));
    }

    @Test
    public void readyWithMissingPicksMarksEachAndStays() {
        GlazgoActivity glazgo = openGlazgo().get();
        // Only speech is picked, at index 0, so eyes and motor are the missing answers.
        pick(glazgo, R.id.spinnerSpeech, 0);
        tap(glazgo, R.id.btnGlazgoReady);
        assertFalse(glazgo.isFinishing());
        assertEquals("Не выбрано", ((TextInputLayout) glazgo.findViewById(R.id.laySpinnerEyes)).getError().toString());
        assertEquals("Не выбрано", ((TextInputLayout) glazgo.findViewById(R.id.laySpinnerMotor)).getError().toString());
        assertNull(((TextInputLayout) glazgo.findViewById(R.id.laySpinnerSpeech)).getError());
    }

    @Test
    public void recreationKeepsThePicks() {
        ActivityController<GlazgoActivity> controller = openGlazgo();
        pick(controller.get(), R.id.spinnerEyes, 3);
        pick(controller.get(), R.id.spinnerSpeech, 1);
        pick(controller.get(), R.id.spinnerMotor, 5);
        controller.recreate();
        GlazgoActivity glazgo = controller.get();
        tap(glazgo, R.id.btnGlazgoReady);
        GlazgoStore store = (GlazgoStore) shadowOf(glazgo).getResultIntent().getSerializableExtra("GlazgoStore");
        // Indices 3, 1 and 5 mean 4, 2 and 6 points, so the score is 12. getSpeech gives the
        // stored index 1, not the points.
        assertEquals("12", store.getScoreText());
        assertEquals(1, store.getSpeech());
    }

    @Test
    public void upClosesTheScreenAndTheBannerShows() {
        GlazgoActivity glazgo = openGlazgo().get();
        // This screen has its own ad container, whose first child carries the banner label.
        assertEquals("Реклама", ((TextView) ((android.view.ViewGroup) glazgo.findViewById(R.id.ads_container)).getChildAt(0)).getText().toString());
        shadowOf(glazgo).clickMenuItem(android.R.id.home);
        assertTrue(glazgo.isFinishing());
    }
}
