/*
 * Shows one of two static pages in a WebView, chosen by the "type" intent extra, with a toolbar Up
 * button and a share action in the options menu.
 */
package ru.galrivo.sofascore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import ru.galrivo.BaseActivity;

public class DescriptionActivity extends BaseActivity {
    /**
     * type picks the content: 11 loads the bundled asset page and 15 renders the terms HTML from a
     * string resource. Any other value leaves the WebView empty.
     */
    private void showDescription(int type) {
        WebView webView = this.findViewById(R.id.webDescription);
        // The layout background shows through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (type == 11)
            webView.loadUrl("file:///android_asset/description.html");
        else if (type == 15)
            webView.loadDataWithBaseURL(null, this.getString(R.string.terms_text), "text/html", "utf-8", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() ends this screen first, and the result of the default Up handling is still
        // returned.
        this.finish();
        return super.onSupportNavigateUp();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_description);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = this.getIntent();
        // A missing extra defaults to 11, so a plain launch shows the bundled asset page.
        int type = intent.getIntExtra("type", 11);
        this.showDescription(type);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The share item sends the share text and the link, joined by a space, as plain text
        // through a chooser and returns true to consume the click; every other item goes to the
        // superclass.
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

}
