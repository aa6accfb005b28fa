/*
 * Lets the user pick motor, speech and eye responses from three dropdowns and returns the choices
 * to the caller in a GlazgoStore. A fresh start reads the store from the "GlazgoStore" intent
 * extra and builds the dropdowns at once. After recreation, the three indices come from the saved
 * Bundle and the dropdowns are rebuilt in onResume. The Ready button copies the current selections
 * into the store, then either finishes with the result or marks each unchosen field with an error.
 */
package ru.galrivo.sofascore;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import ru.galrivo.AdsHelper;
import ru.galrivo.BaseActivity;
import ru.galrivo.DropdownField;
import ru.galrivo.GlazgoStore;

public class GlazgoActivity extends BaseActivity implements View.OnClickListener {
    private GlazgoStore glazgoStore;
    private DropdownField eyesSpinner;
    private DropdownField speechSpinner;
    private DropdownField motorSpinner;
    /**
     * True only between an onCreate that restores from a Bundle and the next onResume, which
     * builds the dropdowns and clears the flag.
     */
    private boolean restoring = false;
    private AdsHelper adsHelper;
    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return super.onSupportNavigateUp();
    }

    public void onClick(View view) {
        // The store is filled from the dropdowns before completeness is checked, so the returned
        // store carries what is on screen.
        this.glazgoStore.setMotor(this.motorSpinner.getSelectedIndex());
        this.glazgoStore.setSpeech(this.speechSpinner.getSelectedIndex());
        this.glazgoStore.setEyes(this.eyesSpinner.getSelectedIndex());
        if (glazgoStore.isComplete()) {
            Intent intent = new Intent();
            intent.putExtra("action", 10);
            intent.putExtra("GlazgoStore", glazgoStore);
            // MainActivity handles the result only for RESULT_OK together with action 10.
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else {
            // A negative index counts as unselected; only those fields get the error text, and
            // errors already shown are left in place.
            if (glazgoStore.getMotor() < 0)
                ((TextInputLayout)this.findViewById(R.id.laySpinnerMotor)).setError("Не выбрано");
            if (glazgoStore.getEyes() < 0)
                ((TextInputLayout)this.findViewById(R.id.laySpinnerEyes)).setError("Не выбрано");
            if (glazgoStore.getSpeech() < 0)
                ((TextInputLayout)this.findViewById(R.id.laySpinnerSpeech)).setError("Не выбрано");
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_glazgo);
        Toolbar toolbar = this.findViewById(R.id.toolbarGlazgo);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState != null) {
            this.glazgoStore = new GlazgoStore();
            // -1 is the default for a missing key, so a Bundle without these entries restores
            // every field as unselected.
            this.glazgoStore.setMotor(savedInstanceState.getInt("motorGlazgo", -1));
            this.glazgoStore.setSpeech(savedInstanceState.getInt("speechGlazgo", -1));
            this.glazgoStore.setEyes(savedInstanceState.getInt("eyesGlazgo", -1));
            // Spinners are recreated in onResume
            this.restoring = true;

        } else {
            // Without saved state the caller must supply the store in the "GlazgoStore" extra,
            // because the dropdowns below read their initial indices from it.
            this.glazgoStore = (GlazgoStore) this.getIntent().getSerializableExtra("GlazgoStore");
            motorSpinner = new DropdownField(this, R.id.spinnerMotor, R.array.motor, glazgoStore.getMotor());
            speechSpinner = new DropdownField(this, R.id.spinnerSpeech, R.array.speech, glazgoStore.getSpeech());
            eyesSpinner = new DropdownField(this, R.id.spinnerEyes, R.array.eyes, glazgoStore.getEyes());
        }
        Button btnReady = findViewById(R.id.btnGlazgoReady);
        btnReady.setOnClickListener(this);
        // The helper is initialized before start() is called, the same order MainActivity uses.
        adsHelper = new AdsHelper(this,findViewById(R.id.clazgoContainer),findViewById(R.id.ads_container));
        adsHelper.initialize();
        adsHelper.start();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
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

    protected void onResume() {
        super.onResume();
        if (restoring) {
            // Built here instead of in onCreate; each dropdown is given the restored index as its
            // initial selection.
            this.motorSpinner = new DropdownField(this, R.id.spinnerMotor, R.array.motor, glazgoStore.getMotor());
            this.speechSpinner = new DropdownField(this, R.id.spinnerSpeech, R.array.speech, glazgoStore.getSpeech());
            this.eyesSpinner = new DropdownField(this, R.id.spinnerEyes, R.array.eyes, glazgoStore.getEyes());
            restoring = false;
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the live dropdown selections rather than the store, so choices made since the last
        // Ready press survive recreation.
        outState.putInt("eyesGlazgo", this.eyesSpinner.getSelectedIndex());
        outState.putInt("motorGlazgo", this.motorSpinner.getSelectedIndex());
        outState.putInt("speechGlazgo", this.speechSpinner.getSelectedIndex());
    }
}
