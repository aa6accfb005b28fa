/*
 * Drives a SOFA score form. It validates six numeric fields and a hypotension dropdown, scores
 * five organ systems, and adds the dropdown index as cardiovascular points. It then opens
 * ResultActivity with an HTML table under the extra "result". The constructor wires both buttons,
 * key listeners that clear field errors, a container touch listener that hides the keyboard, and
 * the creatinine/diuresis toggle that decides how the shared renal field is scored.
 * hypotensionSpinner exists only after initHypotension, so that must run before either button is
 * clicked or saveState is called; restoreState must run before initHypotension for the saved index
 * to reach the dropdown.
 */
package ru.galrivo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.galrivo.sofascore.R;
import ru.galrivo.sofascore.ResultActivity;

public class SofaScoreController implements View.OnClickListener, View.OnKeyListener,
        View.OnTouchListener {

    private Button calcButton;
    private Button clearButton;
    /**
     * Index handed to DropdownField by initHypotension; it stays -1 unless restoreState read a
     * saved value.
     */
    private int hypotensionIndex = -1;
    private DropdownField hypotensionSpinner;
    /**
     * True from restoreState until the next initHypotension; reported by isRestored.
     */
    private boolean restored = false;
    /**
     * HTML of the last successful calculation, or null after invalid input; saved and restored
     * under "result".
     */
    private String resultHtml;
    /**
     * Holds the eyes, motor and speech values kept across saveState and restoreState. The Clear
     * button resets it, and setGcsState can replace it.
     */
    private GlazgoStore gcsState;
    private BaseActivity activity;

    public SofaScoreController(BaseActivity activity) {
        this.activity = activity;
        gcsState = new GlazgoStore();
        calcButton = activity.findViewById(R.id.btnCalc);
        calcButton.setOnClickListener(this);
        clearButton = activity.findViewById(R.id.btnClear);
        clearButton.setOnClickListener(this);
        // Runs before the toggle listeners are attached, so the field hint matches the stored
        // preference from the start.
        setupRenalToggle();
        activity.findViewById(R.id.container).setOnTouchListener(this);
        activity.findViewById(R.id.tglCreatinin).setOnClickListener(new RenalToggleListener());
        activity.findViewById(R.id.tglDiures).setOnClickListener(new RenalToggleListener());
        // Each of these fields clears its own error when a key is pressed; txtCreatinin holds
        // creatinine or diuresis depending on the toggle.
        for (int viewId : new int[]{R.id.txtPao2, R.id.txtFio2, R.id.txtTromb, R.id.txtBilirubin, R.id.txtCreatinin, R.id.txtGlazgo}) {
            activity.findViewById(viewId).setOnKeyListener(this);
        }
    }

    private boolean clearFocusOf(int... viewIds) {
        for (int viewId : viewIds) {
            activity.findViewById(viewId).clearFocus();
        }
        return false;
    }

    /**
     * Passing null makes startResultActivity return at once, so this starts nothing.
     */
    private void resetResult() {
        startResultActivity(null);
    }

    /**
     * Each id must be a TextInputEditText; its text is emptied, its error removed and its focus
     * dropped.
     */
    private void clearFields(int... viewIds) {
        for (int viewId : viewIds) {
            TextInputEditText textInputEditText = activity.findViewById(viewId);
            textInputEditText.setText("");
            textInputEditText.setError(null);
            textInputEditText.clearFocus();
        }
    }

    private String htmlFooter() {
        StringBuilder sb = new StringBuilder();
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * Returns the parsed value when it lies within minLimit..maxLimit, both ends included.
     * Otherwise it sets an error on the field and returns null: empty text gives "no data entered"
     * and an out-of-range number gives "wrong data". For example, PaO2 "4" fails the 5..1000
     * limit. Text that Float.parseFloat rejects throws NumberFormatException here.
     */
    private Float checkFloatField(int viewId, int minLimit, int maxLimit) {
        TextInputEditText textInputEditText = activity.findViewById(viewId);
        String textFloat = textInputEditText.getText().toString();
        String error;
        if (textFloat.isEmpty()) {
            error = "Не внесены данные";
        } else {
            float value = Float.parseFloat(textFloat);
            if ((value < minLimit) || (value > maxLimit)) {
                error = "Неверные данные";
            } else {
                return value;
            }
        }
        textInputEditText.setError(error);
        return null;
    }

    /**
     * Bands: 15, 13–14, 11–12, 8–10, 6–7, 4–5 and 3.
     */
    private static String getDesc(int gcsScore) {
        if(gcsScore == 15) {
            return "ясное сознание";
        } else if(gcsScore < 13) {
            if(gcsScore >= 11) {
                return "глубокое оглушение";
            } else if(gcsScore >= 8) {
                return "сопор";
            } else if(gcsScore >= 6) {
                return "умеренная кома (кома I степени)";
            } else if(gcsScore >= 4) {
                return "глубокая кома (кома II степени)";
            } else if(gcsScore == 3) {
                return "терминальная кома, смерть мозга (кома III степени)";
            }
        } else if(gcsScore <= 14) {
            return "умеренное оглушение";
        }
        // Reached for scores outside 3–15; for example, 16 matches neither the <13 branch nor the
        // <=14 branch.
        return "";
    }

    /**
     * The style makes the last cell of each row, the value column, 30% wide, bold and centred, and
     * draws a light divider under every row except the last.
     */
    private String htmlHeader() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><style type=\"text/css\">");
        sb.append("table {\n");
        sb.append("width: 100%;\n");
        sb.append("text-align: left;\n");
        sb.append("border-collapse: collapse;\n");
        sb.append("}\n");
        sb.append("table tr:not(:last-child) {\n");
        sb.append("border-bottom: 1px solid #F0F0F0;\n");
        sb.append("}\n");
        sb.append("table td {\n");
        sb.append("padding: 7px 1px;\n");
        sb.append("}\n");
        sb.append("table td:last-child {\n");
        sb.append("width: 30%;\n");
        sb.append("font-weight: bold;\n");
        sb.append("text-align: center;\n");
        sb.append("}");
        sb.append("</style></head><body>");
        return sb.toString();
    }

    /**
     * Same contract as checkFloatField, but it uses Integer.parseInt, so a decimal such as "12.5"
     * throws NumberFormatException instead of setting an error.
     */
    private Integer checkIntField(int viewId, int minLimit, int maxLimit) {
        TextInputEditText textInputEditText = activity.findViewById(viewId);
        String textInt = textInputEditText.getText().toString();
        String error;
        if (textInt.isEmpty()) {
            error = "Не внесены данные";
        } else {
            int value = Integer.parseInt(textInt);
            if ((value < minLimit) || (value > maxLimit)) {
                error = "Неверные данные";
            } else {
                return value;
            }
        }
        textInputEditText.setError(error);
        return null;
    }

    /**
     * Inputs arrive already range-checked by onClick. Each system gets 0–4 points, and the total
     * is the sum of the five computed system scores plus hypotensionScore. The renal value is read
     * as creatinine or diuresis according to the toggle state at the time of the call.
     */
    private String calcResult(float pao2, int fio2, int trombocity, float bilirubin, float renal, int gcsScore, int hypotensionScore) {
        // PaO2 divided by FiO2 as a fraction. For example, pao2 90 and fio2 21 give 100*90/21 =
        // 428.57, which rounds to 429.
        int pa02Fio2 = Math.round(100 * pao2 / fio2);
        int soustav = 0;
        //1 дыхательная система
        int Qsousdyh;
        // Lower bounds are inclusive at 400/300/200/100: an index of 429 gives 0, 300 gives 1, 250
        // gives 2 and 99 gives 4.
        if (pa02Fio2 < 400) {
            if ((pa02Fio2 < 400) && (pa02Fio2 >= 300)) {
                Qsousdyh = 1;
            } else if ((pa02Fio2 < 300) && (pa02Fio2 >= 200)) {
                Qsousdyh = 2;
            } else if ((pa02Fio2 < 200) && (pa02Fio2 >= 100)) {
                Qsousdyh = 3;
            } else if (pa02Fio2 < 100) {
                Qsousdyh = 4;
            } else {
                Qsousdyh = 0;
            }
        } else {
            Qsousdyh = 0;
        }
        soustav += Qsousdyh;
        //2 свертывающаяся система
        int Qsvsist;
        // Platelet points: 150 or more gives 0, 100–149 gives 1, 75 gives 2, 20–49 gives 3 and
        // below 20 gives 4.
        if (trombocity < 150) {
            if ((trombocity < 150) && (trombocity >= 100)) {
                Qsvsist = 1;
            } else if ((trombocity < 100) && (trombocity >= 50)) {
                Qsvsist = 2;
            } else if ((trombocity < 50) && (trombocity >= 20)) {
                Qsvsist = 3;
            } else if (trombocity < 20) {
                Qsvsist = 4;
            } else {
                Qsvsist = 0;
            }
        } else {
            Qsvsist = 0;
        }
        soustav += Qsvsist;
        //3 печень
        int Qpechen;
        // Bilirubin bands include their upper bound: 20–32 gives 1, 32.5 and 101 give 2, 204 gives
        // 3 and anything above 204 gives 4.
        if (bilirubin < 20) {
            Qpechen = 0;
        } else if (bilirubin >= 20 && bilirubin <= 32) {
            Qpechen = 1;
        } else if (bilirubin > 32 && bilirubin <= 101) {
            Qpechen = 2;
        } else if (bilirubin > 101 && bilirubin <= 204) {
            Qpechen = 3;
        } else if (bilirubin > 204) {
            Qpechen = 4;
        } else {
            Qpechen = 0;
        }
        // The dropdown index is added here as the cardiovascular points, so an entry's position in
        // the list is its score; for example, index 2 adds 2.
        soustav = soustav + Qpechen + hypotensionScore;
        //4 почки
        int Qpochki;
        // Creatinine bands: below 110 gives 0, 110–170 gives 1, 170.5 gives 2, 300 gives 3 and
        // above 440 gives 4.
        if (isCreatinineMode()) { //Креатинин
            if (renal < 110) {
                Qpochki = 0;
            } else if ((renal <= 170) && (renal >= 110)) {
                Qpochki = 1;
            } else if ((renal <= 299) && (renal > 170)) {
                Qpochki = 2;
            } else if ((renal <= 440) && (renal > 299)) {
                Qpochki = 3;
            } else if (renal > 440) {
                Qpochki = 4;
            } else {
                Qpochki = 0;
            }
        } else { //Диурез
            // Diuresis never gives 1 or 2 points: above 499 gives 0, 200–499 gives 3 and below 200
            // gives 4; 499.5 counts as above 499.
            if (renal > 499) {
                Qpochki = 0;
            } else if ((renal <= 499) && (renal >= 200)) {
                Qpochki = 3;
            } else if (renal < 200) {
                Qpochki = 4;
            } else {
                Qpochki = 0;
            }
        }
        soustav += Qpochki;
        //5 центральная нервная система
        int Qnervsist;
        // The point bands are 15, 13–14, 10–12, 6–9 and 3–5, which differ from the getDesc bands.
        if (gcsScore == 15) {
            Qnervsist = 0;
        } else if (gcsScore >= 13 && gcsScore <= 14) {
            Qnervsist = 1;
        } else if (gcsScore >= 10 && gcsScore <= 12) {
            Qnervsist = 2;
        } else if (gcsScore >= 6 && gcsScore <= 9) {
            Qnervsist = 3;
        } else if (gcsScore >= 3 && gcsScore <= 5) {
            Qnervsist = 4;
        } else {
            // Scores outside 3–15 fall here and get 0 points; validated input never reaches this
            // branch.
            Qnervsist = 0;
        }
        soustav += Qnervsist;
        // The first table shows the total in larger type. The second has a row per system, with
        // the oxygenation index, the Glasgow score and its getDesc text as indented italic
        // sub-rows.
        StringBuilder sb = new StringBuilder();
        sb.append(htmlHeader());
        sb.append("<table style=\"font-size:larger\"><tbody>");
        sb.append("<tr>");
        sb.append(formatTD("Шкала SOFA, баллы"));
        sb.append(formatTD(Integer.toString(soustav)));
        sb.append("</tr>");
        sb.append("</tbody></table>");
        sb.append("<p>Баллы по системам</p>");
        sb.append("<table><tbody>");
        sb.append("<tr>");
        sb.append(formatTD("Дыхательная система"));
        sb.append(formatTD(Integer.toString(Qsousdyh)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("&nbsp;&nbsp;", "<i>", "индекс оксигенации, мм.рт.ст.", "</i>"));
        sb.append(formatTD(Integer.toString(pa02Fio2)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("Свертывающая система"));
        sb.append(formatTD(Integer.toString(Qsvsist)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("Печень"));
        sb.append(formatTD(Integer.toString(Qpechen)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("Почки"));
        sb.append(formatTD(Integer.toString(Qpochki)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("Центральная нервная система"));
        sb.append(formatTD(Integer.toString(Qnervsist)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("&nbsp;&nbsp;", "<i>", "шкала Глазго, баллы", "</i>"));
        sb.append(formatTD(Integer.toString(gcsScore)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("&nbsp;&nbsp;", "<i>", "шкала Глазго, сознание", "</i>"));
        sb.append(formatTD(getDesc(gcsScore)));
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append(formatTD("Сердечно-сосудистая система"));
        sb.append(formatTD(Integer.toString(hypotensionScore)));
        sb.append("</tr>");
        sb.append("</tbody></table>");
        sb.append(htmlFooter());
        // The same HTML is also printed to standard output.
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * Joins all parts into one cell as they are, so callers can mix markup with text; for example,
     * ("&nbsp;&nbsp;", "<i>", "x", "</i>") gives <td>&nbsp;&nbsp;<i>x</i></td>.
     */
    private String formatTD(String... cell) {
        StringBuilder sb = new StringBuilder();
        sb.append("<td>");
        for(String c : cell) {
            sb.append(c);
        }
        sb.append("</td>");
        return sb.toString();
    }

    /**
     * Any checked id other than the creatinine toggle, including none at all, counts as diuresis
     * mode.
     */
    private boolean isCreatinineMode() {
        MaterialButtonToggleGroup radioGroupRen = activity.findViewById(R.id.tglGroupRen);
        return radioGroupRen.getCheckedButtonId() == R.id.tglCreatinin;
    }

    /**
     * Returns true as soon as any argument is null; with no arguments it returns false.
     */
    private boolean checkObjectIsNull(Object... obj) {
        for (Object o : obj) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * One field holds either value, so only its hint label changes with the toggle.
     */
    private void updateCreatinineHint() {
        if (isCreatinineMode()) {
            TextInputLayout txtLayoutCreatinin = activity.findViewById(R.id.txtLayoutCreatinin);
            txtLayoutCreatinin.setHint("Креатинин, мкмоль/л");
        } else {
            TextInputLayout txtLayoutCreatinin = activity.findViewById(R.id.txtLayoutCreatinin);
            txtLayoutCreatinin.setHint("Диурез, мл");
        }
    }

    /**
     * Null means there is no result to show; otherwise the HTML is passed to ResultActivity under
     * "result".
     */
    private void startResultActivity(String result) {
        if(result == null) return;
        Intent i = new Intent(activity, ResultActivity.class);
        i.putExtra("result", result);
        activity.startActivity(i);
    }

    public GlazgoStore getGcsState() {
        return gcsState;
    }

    /**
     * This method restores the saved Hypotension spinner state.
     */
    public void initHypotension() {
        // Builds the dropdown with hypotensionIndex, which is -1 unless restoreState ran first,
        // and then clears the restored flag.
        hypotensionSpinner = new DropdownField(activity, R.id.spnHypotension, R.array.hypotension, hypotensionIndex);
        restored = false;
    }

    @Override
    public void onClick(View v) {
        String errorText;
        if (v.getId() == R.id.btnCalc) {
            // All seven inputs are checked before any null test, so every invalid field shows its
            // error at once instead of stopping at the first one.
            final Float paO2 = checkFloatField(R.id.txtPao2, 5, 1000);
            final Integer fiO2 = checkIntField(R.id.txtFio2, 1, 100);
            final Integer trombocity = checkIntField(R.id.txtTromb, 0, 1000);
            final Float bilirubin = checkFloatField(R.id.txtBilirubin, 0, 1000);
            // The same field allows up to 2000 as creatinine and up to 10000 as diuresis.
            final Float creatinin = checkFloatField(R.id.txtCreatinin, 0, isCreatinineMode() ? 2000 : 10000);
            final Integer glasgow = checkIntField(R.id.txtGlazgo, 3, 15);
            Integer hypotensionScore;
            // The selected index itself becomes the cardiovascular score; -1 means nothing has
            // been picked.
            if (hypotensionSpinner.getSelectedIndex() > -1) {
                hypotensionScore = hypotensionSpinner.getSelectedIndex();
            } else {
                hypotensionScore = null;
                errorText = "Не выбрано";
                // The layout is two parents above the dropdown's input view; the cast fails if
                // that nesting changes.
                TextInputLayout hypotensionLayout = (TextInputLayout) hypotensionSpinner.getInputView().getParent().getParent();
                hypotensionLayout.setError(errorText);
            }
            // Process input
            if (checkObjectIsNull(paO2, fiO2, trombocity, bilirubin, creatinin, glasgow, hypotensionScore)) {
                // Any missing value sets resultHtml to null and starts nothing.
                this.resultHtml = null;
                resetResult();
            } else {
                this.resultHtml = calcResult(paO2, fiO2, trombocity, bilirubin, creatinin, glasgow, hypotensionScore);
                startResultActivity(this.resultHtml);
                // After the result opens, the keyboard is hidden and focus is removed, so no field
                // stays active on return.
                KeyboardUtils.hideKeyboard(this.activity);
                clearFocusOf(R.id.txtPao2, R.id.txtFio2, R.id.txtTromb, R.id.txtBilirubin, R.id.txtCreatinin, R.id.txtGlazgo, R.id.spnHypotension);
            }
        } else if (v.getId() == R.id.btnClear) {
            resetResult();
            // Clear also resets the Glasgow component store and sets the dropdown to -1, but
            // resultHtml keeps its last value.
            gcsState.reset();
            KeyboardUtils.hideKeyboard(this.activity);
            clearFields(R.id.txtPao2, R.id.txtFio2, R.id.txtTromb, R.id.txtBilirubin, R.id.txtCreatinin, R.id.txtGlazgo);
            errorText = "";
            TextInputLayout hypotensionLayout = (TextInputLayout) hypotensionSpinner.getInputView().getParent().getParent();
            hypotensionSpinner.getInputView().setText(null);
            hypotensionSpinner.setSelectedIndex(-1);
            // Setting an empty error text clears the error shown on the dropdown's layout.
            hypotensionLayout.setError(errorText);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // v is one of the six edit fields registered in the constructor. Its layout's error is
        // cleared on any key, and returning false lets the key be handled normally.
        TextInputLayout tempLayout = (TextInputLayout) ((TextInputEditText) v).getParent().getParent();
        tempLayout.setError(null);
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the container hides the keyboard and drops focus; returning false leaves the
        // touch unconsumed.
        KeyboardUtils.hideKeyboard(this.activity);
        if(activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
        return false;
    }

    public boolean isRestored() {
        return restored;
    }

    public void restoreState(Bundle savedInstanceState) {
        // Keys mirror saveState; missing numbers default to -1 and a missing result reads as null.
        hypotensionIndex = savedInstanceState.getInt("hypoten", -1);
        gcsState.setMotor(savedInstanceState.getInt("motor", -1));
        gcsState.setEyes(savedInstanceState.getInt("eyes", -1));
        gcsState.setSpeech(savedInstanceState.getInt("speech", -1));
        // The restored HTML is kept but not displayed by this method.
        resultHtml = savedInstanceState.getString("result");
        restored = true;
    }

    public void saveState(Bundle outState) {
        outState.putString("result", resultHtml);
        outState.putInt("eyes", gcsState.getEyes());
        outState.putInt("motor", gcsState.getMotor());
        outState.putInt("speech", gcsState.getSpeech());
        // Needs hypotensionSpinner, so initHypotension must have run before this.
        outState.putInt("hypoten", hypotensionSpinner.getSelectedIndex());
    }

    /**
     * Setup renal toggle
     */
    public void setupRenalToggle() {
        // The preference "ren_type" in "mysettings" selects creatinine when true or absent and
        // diuresis when false; nothing in this class writes it.
        SharedPreferences sharedPrefs = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        MaterialButtonToggleGroup radioGroupRen = activity.findViewById(R.id.tglGroupRen);
        final boolean renType = sharedPrefs.getBoolean("ren_type", true);
        radioGroupRen.check(renType ? R.id.tglCreatinin : R.id.tglDiures);
        updateCreatinineHint();
    }

    /**
     * Setter.
     */
    public void setGcsState(GlazgoStore gcsState) {
        this.gcsState = gcsState;
    }

    /**
     * A non-static inner class so it can call updateCreatinineHint; it is attached to both toggle
     * buttons.
     */
    class RenalToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            updateCreatinineHint();
        }
    }
}
