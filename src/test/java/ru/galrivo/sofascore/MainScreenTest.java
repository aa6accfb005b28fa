/*
 * Exercises the main calculation screen from input to result. Text goes into six fields and the
 * hypotension dropdown is picked. Calc then either starts ResultActivity with an HTML table or
 * sets field errors and starts nothing, and single cells are read back out of that HTML by row
 * label. The activity is kept through its controller so tests can pause, resume and recreate it.
 * Glasgow answers arrive as the result GlazgoActivity would send, and the renal field holds
 * creatinine or diuresis, chosen by a toggle and by a saved option read on resume.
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
import static ru.galrivo.sofascore.Screens.type;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.galrivo.GlazgoStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Kept as a controller, not just the activity, so pause, resume and recreate can be driven
        // later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The arguments follow the screen's order; renal always goes into txtCreatinin, whichever mode
     * the toggle has set.
     */
    private void fill(String pao2, String fio2, String tromb, String bilirubin, String renal, String glasgow) {
        type(activity, R.id.txtPao2, pao2);
        type(activity, R.id.txtFio2, fio2);
        type(activity, R.id.txtTromb, tromb);
        type(activity, R.id.txtBilirubin, bilirubin);
        type(activity, R.id.txtCreatinin, renal);
        type(activity, R.id.txtGlazgo, glasgow);
    }

    /** Taps Calc and gives the HTML that ResultActivity is opened with, or null if none is. */
    private String calc() {
        tap(activity, R.id.btnCalc);
        Intent intent = nextStarted(activity);
        // Null is how the tests see that validation blocked the result.
        return intent == null ? null : intent.getStringExtra("result");
    }

    private static String cell(String html, String row) {
        // The row label is used as a regular expression, and the value is the text up to the next
        // tag; a missing row fails with the label as the message.
        Matcher m = Pattern.compile(row + "</td><td>([^<]*)</td>").matcher(html);
        assertTrue(row, m.find());
        return m.group(1);
    }

    private String error(int viewId) {
        CharSequence error = ((EditText) activity.findViewById(viewId)).getError();
        return error == null ? null : error.toString();
    }

    private TextInputLayout hypotensionLayout() {
        // TextInputLayout wraps its field in an inner frame, so the layout is two parents up.
        return (TextInputLayout) activity.findViewById(R.id.spnHypotension).getParent().getParent();
    }

    @Test
    public void calcOpensTheResultWithEachSystemsPoints() {
        // PaO2 90 over FiO2 21% gives 90 / 0.21 = 428.6, shown as 429, which scores 0. Platelets
        // 120 give 1, bilirubin 40 gives 2, creatinine 200 gives 2, Glasgow 12 gives 2, and
        // hypotension item 2 gives 2, for a total of 9.
        fill("90", "21", "120", "40", "200", "12");
        pick(activity, R.id.spnHypotension, 2);
        String html = calc();
        assertEquals("9", cell(html, "Шкала SOFA, баллы"));
        assertEquals("429", cell(html, "индекс оксигенации, мм.рт.ст.</i>"));
        assertEquals("0", cell(html, "Дыхательная система"));
        assertEquals("1", cell(html, "Свертывающая система"));
        assertEquals("2", cell(html, "Печень"));
        assertEquals("2", cell(html, "Почки"));
        assertEquals("2", cell(html, "Центральная нервная система"));
        assertEquals("12", cell(html, "шкала Глазго, баллы</i>"));
        assertEquals("глубокое оглушение", cell(html, "шкала Глазго, сознание</i>"));
        assertEquals("2", cell(html, "Сердечно-сосудистая система"));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(activity, ResultActivity.class).putExtra("result", html)).setup().get();
        WebView webView = result.findViewById(R.id.webViewResult);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }

    @Test
    public void anEmptyResultHidesTheWebView() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("result", "")).setup().get();
        // Empty HTML leaves nothing to show, so the WebView takes no space at all.
        assertEquals(View.GONE, result.findViewById(R.id.webViewResult).getVisibility());
    }

    @Test
    public void invalidInputShowsErrorsAndOpensNoResult() {
        // Each bad input fails for its own reason: PaO2 is empty, FiO2 101 is over 100, and
        // creatinine 2001 and Glasgow 16 are out of range. Platelets 120 and bilirubin 40 pass and
        // carry no error.
        fill("", "101", "120", "40", "2001", "16");
        assertNull(calc());
        assertEquals("Не внесены данные", error(R.id.txtPao2));
        assertEquals("Неверные данные", error(R.id.txtFio2));
        assertNull(error(R.id.txtTromb));
        assertEquals("Неверные данные", error(R.id.txtCreatinin));
        assertEquals("Неверные данные", error(R.id.txtGlazgo));
        // The dropdown reports its missing pick on its layout, not on the field.
        assertEquals("Не выбрано", hypotensionLayout().getError().toString());

        // Typing into a field clears the error on its layout.
        EditText pao2 = activity.findViewById(R.id.txtPao2);
        TextInputLayout pao2Layout = (TextInputLayout) pao2.getParent().getParent();
        // Set by hand so the check covers the layout error alone, apart from what Calc set.
        pao2Layout.setError("Не внесены данные");
        pao2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        assertNull(pao2Layout.getError());
    }

    @Test
    public void clearResetsTextErrorsAndPicks() {
        // FiO2 is left empty so that Calc below sets an error that Clear must then remove.
        fill("90", "", "120", "40", "200", "12");
        pick(activity, R.id.spnHypotension, 2);
        activity.findViewById(R.id.btnGlazgo).performClick();
        GlazgoStore store = new GlazgoStore();
        store.setEyes(1);
        store.setSpeech(2);
        store.setMotor(3);
        // Returned as if picked on the Glasgow screen, which stores item indices rather than
        // points.
        returnFromGlazgo(store);
        calc();
        tap(activity, R.id.btnClear);
        for (int id : new int[]{R.id.txtPao2, R.id.txtFio2, R.id.txtGlazgo}) {
            assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
            assertNull(error(id));
        }
        // The dropdown is an EditText subtype, so its text shows whether the pick was cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.spnHypotension)).getText().toString());
        fill("90", "21", "120", "40", "200", "12");
        // All the text is valid again, so the cleared hypotension pick alone must block the
        // result.
        assertNull(calc());
        assertEquals("Не выбрано", hypotensionLayout().getError().toString());
        tap(activity, R.id.btnGlazgo);
        GlazgoStore sent = (GlazgoStore) nextStarted(activity).getSerializableExtra("GlazgoStore");
        assertFalse(sent.isComplete());
        // Clear also resets the remembered Glasgow answers, with -1 marking an answer not picked.
        assertEquals(-1, sent.getEyes());
    }

    private void returnFromGlazgo(GlazgoStore store) {
        // Takes the request left queued by the Glazgo button tap, so that tap must come first; the
        // reply is RESULT_OK (-1) with action 10.
        Intent request = nextStarted(activity);
        shadowOf(activity).receiveResult(request, -1, new Intent().putExtra("action", 10).putExtra("GlazgoStore", store));
    }

    @Test
    public void theRenalToggleSetsHintRangeAndScoringAndFollowsTheOptionOnResume() {
        TextInputLayout renalLayout = activity.findViewById(R.id.txtLayoutCreatinin);
        assertEquals("Креатинин, мкмоль/л", renalLayout.getHint().toString());
        tap(activity, R.id.tglDiures);
        assertEquals("Диурез, мл", renalLayout.getHint().toString());
        pick(activity, R.id.spnHypotension, 0);
        // Every other input scores 0 here: PaO2 500 at FiO2 100 is index 500, platelets 200,
        // bilirubin 10, Glasgow 15 and hypotension item 0. Diuresis 5000 also scores 0.
        fill("500", "100", "200", "10", "5000", "15");
        assertEquals("0", cell(calc(), "Почки"));
        type(activity, R.id.txtCreatinin, "10001");
        // 10001 ml is rejected in diuresis mode, although 5000 passes.
        assertNull(calc());

        // commit writes at once, unlike apply, so the value is stored before resume; the pause and
        // resume make the screen reread the option.
        activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putBoolean("ren_type", true).commit();
        controller.pause().resume();
        MaterialButtonToggleGroup group = activity.findViewById(R.id.tglGroupRen);
        assertEquals(R.id.tglCreatinin, group.getCheckedButtonId());
        assertEquals("Креатинин, мкмоль/л", renalLayout.getHint().toString());
        activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putBoolean("ren_type", false).commit();
        controller.pause().resume();
        assertEquals(R.id.tglDiures, group.getCheckedButtonId());
    }

    @Test
    public void recreationKeepsTheHypotensionAndGlasgowPicks() {
        // Item 3 scores 3 in the cardiovascular row checked below.
        pick(activity, R.id.spnHypotension, 3);
        tap(activity, R.id.btnGlazgo);
        GlazgoStore store = new GlazgoStore();
        store.setEyes(0);
        store.setSpeech(4);
        store.setMotor(5);
        returnFromGlazgo(store);
        // Recreation destroys and rebuilds the activity, so the old reference is stale and must be
        // replaced.
        controller.recreate();
        activity = controller.get();
        // Creatinine 50 and the other baselines score 0, so the cardiovascular row reflects only
        // the restored pick.
        fill("500", "100", "200", "10", "50", "15");
        assertEquals("3", cell(calc(), "Сердечно-сосудистая система"));
        tap(activity, R.id.btnGlazgo);
        GlazgoStore sent = (GlazgoStore) nextStarted(activity).getSerializableExtra("GlazgoStore");
        // The answers sent on the next opening are the ones returned before recreation.
        assertEquals(0, sent.getEyes());
        assertEquals(4, sent.getSpeech());
        assertEquals(5, sent.getMotor());
    }

    @Test
    public void touchOutsideTheFieldsAndOpeningTheDrawerHideTheKeyboard() {
        EditText bilirubin = activity.findViewById(R.id.txtBilirubin);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        bilirubin.requestFocus();
        // Marks bilirubin as the activity's focused view, so the touch has a focus to clear.
        shadowOf(activity).setCurrentFocus(bilirubin);
        imm.showSoftInput(bilirubin, 0);
        long now = SystemClock.uptimeMillis();
        // A touch at (2, 2) on the root container, away from the inputs, must hide the keyboard
        // and take the focus off the field.
        activity.findViewById(R.id.container).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(bilirubin.hasFocus());

        imm.showSoftInput(bilirubin, 0);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** Each system's points at the edges of its bands: field, row, then value=points pairs. */
    @Test
    public void scoringBandEdges() {
        pick(activity, R.id.spnHypotension, 0);
        String[][] cases = {
                {"pao2", "Дыхательная система", "400=0 399=1 300=1 299=2 200=2 199=3 100=3 99=4"},
                {"tromb", "Свертывающая система", "150=0 149=1 100=1 99=2 50=2 49=3 20=3 19=4"},
                {"bili", "Печень", "19.9=0 20=1 32=1 32.1=2 101=2 101.1=3 204=3 204.1=4"},
                {"renal", "Почки", "109=0 110=1 170=1 171=2 299=2 300=3 440=3 441=4"},
                {"gcs", "Центральная нервная система", "15=0 14=1 13=1 12=2 10=2 9=3 6=3 5=4 3=4"},
                {"gcs", "шкала Глазго, сознание</i>", "15=ясное сознание 13=умеренное оглушение 12=глубокое оглушение "
                        + "11=глубокое оглушение 10=сопор 8=сопор 7=умеренная кома (кома I степени) "
                        + "4=глубокая кома (кома II степени) 3=терминальная кома, смерть мозга (кома III степени)"},
                {"diuresis", "Почки", "500=0 499=3 200=3 199=4"},
        };
        for (String[] c : cases) {
            // Diuresis is the last case, so a single tap leaves every earlier renal case in
            // creatinine mode.
            if (c[0].equals("diuresis")) {
                tap(activity, R.id.tglDiures);
            }
            // Splits only where a space is followed by a digit, so multi-word Glasgow descriptions
            // stay with their value; the text for 12 breaks before 11, not inside the words.
            for (String pair : c[2].split(" (?=[0-9])")) {
                String value = pair.substring(0, pair.indexOf('='));
                // Baselines that score 0: PaO2 500 with FiO2 100 (index 500), platelets 200,
                // bilirubin 10, creatinine 50 and Glasgow 15. The case's own field takes the
                // value, and renal and diuresis share one field.
                fill(c[0].equals("pao2") ? value : "500", "100", c[0].equals("tromb") ? value : "200",
                        c[0].equals("bili") ? value : "10", c[0].equals("renal") || c[0].equals("diuresis") ? value : "50",
                        c[0].equals("gcs") ? value : "15");
                // The message names the field and the value, for example gcs 9, so a failing edge
                // is easy to find.
                assertEquals(c[0] + " " + value, pair.substring(pair.indexOf('=') + 1), cell(calc(), c[1]));
            }
        }
    }
}
