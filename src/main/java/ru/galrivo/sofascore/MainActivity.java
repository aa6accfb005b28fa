/*
 * Runs the main screen, which holds a navigation drawer, a button that opens GlazgoActivity, and
 * ads; state and calculations are handed to a SofaScoreController. Pressing the button sends the
 * controller's current GlazgoStore to GlazgoActivity through an activity-result launcher. An OK
 * result with action 10 writes the returned store's score text into txtGlazgo and gives the store
 * back to the controller. Drawer items remove ads, open OptionsActivity, or open
 * DescriptionActivity with type 11 or 15. The controller restores from the saved Bundle or starts
 * fresh in onCreate, and saves into the Bundle in onSaveInstanceState.
 */
package ru.galrivo.sofascore;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;

import ru.galrivo.AdsHelper;
import ru.galrivo.BaseActivity;
import ru.galrivo.GlazgoStore;
import ru.galrivo.KeyboardUtils;
import ru.galrivo.RemoveAdsHandler;
import ru.galrivo.SofaScoreController;

public class MainActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    private NavigationView navigationView;
    private SofaScoreController mainPresenter;
    private RemoveAdsHandler removeAdsHandler;
	private AdsHelper adsHelper;
    /**
     * Registered in a field initializer so registration happens while the activity is constructed,
     * before it starts, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> glazgoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only RESULT_OK with an "action" extra is handled. On that code, getData() is
            // assumed to be non-null.
            if ((result.getResultCode() == RESULT_OK)&&(result.getData().hasExtra("action"))) {
                int action = result.getData().getIntExtra("action", 0);
                if (action == 10) {
                    // The store is read back from the result instead of from the controller,
                    // because GlazgoActivity edits its own copy received through the intent.
                    GlazgoStore glazgoStoreNew = (GlazgoStore) result.getData().getSerializableExtra("GlazgoStore");
                    ((TextInputEditText) MainActivity.this.findViewById(R.id.txtGlazgo)).setError(null);
                    ((TextInputEditText) MainActivity.this.findViewById(R.id.txtGlazgo)).setText(glazgoStoreNew.getScoreText());
                    mainPresenter.setGcsState(glazgoStoreNew);
                }
            }
        }
    });

    public void setRemoveAdsVisible(boolean status) {
      // Only the item's visibility changes; the item stays in the menu and keeps its case in
      // onNavigationItemSelected.
      navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(status);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.nav_remove_ads:
				removeAdsHandler.removeAds();
                break;
            case R.id.nav_settings:
                intent = new Intent(this,OptionsActivity.class);
                this.startActivity(intent);
                break;
            case R.id.nav_description:
                intent = new Intent(this,DescriptionActivity.class);
                intent.putExtra("type",11);
                this.startActivity(intent);
                break;
            case R.id.nav_terms:
                intent = new Intent(this,DescriptionActivity.class);
                intent.putExtra("type",15);
                this.startActivity(intent);
                break;
        }
        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this, GlazgoActivity.class);
        // The controller's current state sets the initial dropdown choices in GlazgoActivity; the
        // edited copy comes back through glazgoLauncher.
        intent.putExtra("GlazgoStore", mainPresenter.getGcsState());
        this.glazgoLauncher.launch(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        Toolbar toolbar = this.findViewById(R.id.toolbarMain);
        this.setSupportActionBar(toolbar);
        this.mainPresenter = new SofaScoreController(this);
        Button btnGlazgo = this.findViewById(R.id.btnGlazgo);
        btnGlazgo.setOnClickListener(this);
        DrawerLayout drawerLayout = this.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.nav_open_drawer,R.string.nav_close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(new KeyboardUtils.KeyboardHidingDrawerListener(this));
        drawerToggle.syncState();
        this.navigationView = this.findViewById(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        // The controller must already exist at this point: it either restores from the Bundle or
        // runs initHypotension for a fresh start.
        if (savedInstanceState != null) {
            mainPresenter.restoreState(savedInstanceState);
        } else {
            mainPresenter.initHypotension();
        }
		adsHelper = new AdsHelper(this,this.findViewById(R.id.container), this.findViewById(R.id.ads_container));
		adsHelper.initialize();
		// RemoveAdsHandler receives the helper after initialize() and is set up before start(), so
		// start() runs only after both have been initialized.
		removeAdsHandler = new RemoveAdsHandler(this, adsHelper);
		removeAdsHandler.initialize();
		adsHelper.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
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
        // Runs on every resume, so it also runs after returning from any screen opened from here.
        mainPresenter.setupRenalToggle();
        // When the controller reports a restored state, initHypotension runs again after the
        // restore done in onCreate.
        if (mainPresenter.isRestored())
            mainPresenter.initHypotension();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The superclass saves view state first, and the controller then adds its own entries to
        // the same Bundle that restoreState reads in onCreate.
        mainPresenter.saveState(outState);
    }
}
