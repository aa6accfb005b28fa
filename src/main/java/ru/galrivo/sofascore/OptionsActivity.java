/*
 * Lets the user choose between the rbByCreatinin and rbByDiurez options of a radio group, stored
 * as the "ren_type" boolean in the "mysettings" preferences. onResume loads the saved value into
 * the radio group and onPause writes the current choice back, so the stored value and the screen
 * match across visits. Touching the settings container hides the soft keyboard and clears focus.
 */
package ru.galrivo.sofascore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import ru.galrivo.BaseActivity;
import ru.galrivo.KeyboardUtils;

public class OptionsActivity extends BaseActivity implements View.OnTouchListener {
    private boolean isByCreatinine() {
        RadioGroup groupType = this.findViewById(R.id.groupType);
        int checked = groupType.getCheckedRadioButtonId();
        // Only rbByCreatinin gives true; rbByDiurez, or no checked button (getCheckedRadioButtonId
        // returns -1), gives false.
        if (checked == R.id.rbByCreatinin) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return super.onSupportNavigateUp();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_options);
        this.setSupportActionBar(this.findViewById(R.id.toolbarOtions));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View v = this.findViewById(R.id.settingContainer);
        v.setOnTouchListener(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.item_shared) {
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_SEND);
            mIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.share_text) + " " + getString(R.string.share_link));
            mIntent.setType("text/plain");
            startActivity(Intent.createChooser(mIntent, getString(R.string.menu_shared)));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Saved on every pause, so leaving by Up, Back or switching apps all persist the choice.
     * apply() writes asynchronously.
     */
    protected void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = this.getSharedPreferences("mysettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ren_type", isByCreatinine());
        editor.apply();
    }

    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = this.getSharedPreferences("mysettings", MODE_PRIVATE);
        RadioGroup groupType = this.findViewById(R.id.groupType);
        // With no saved value the default is true, so a first visit shows rbByCreatinin checked.
        boolean isByCreatinine=sharedPreferences.getBoolean("ren_type", true);
        groupType.check(isByCreatinine? R.id.rbByCreatinin: R.id.rbByDiurez);
    }

    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(this);
        // Focus is cleared after hiding the keyboard so a text field does not keep the cursor.
        // Returning false leaves the touch unconsumed, so other handling still runs.
        if (this.getCurrentFocus() != null) this.getCurrentFocus().clearFocus();
        return false;
    }
}
