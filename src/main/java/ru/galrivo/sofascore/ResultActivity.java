/*
 * Shows the HTML passed in the "result" intent extra in a WebView, or hides the WebView when that
 * string is empty; the toolbar offers Up and a share action.
 */
package ru.galrivo.sofascore;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import ru.galrivo.BaseActivity;

public class ResultActivity extends BaseActivity {

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return super.onSupportNavigateUp();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_result);
        Toolbar toolbar = this.findViewById(R.id.toolbarResult);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = this.getIntent();
        String resultText = intent.getStringExtra("result");
        WebView webView = findViewById(R.id.webViewResult);
        // The extra is required: isEmpty() is called on it directly, so a launch without "result"
        // fails here. An empty string collapses the WebView with GONE instead of showing a blank
        // page.
        if (!resultText.isEmpty()) {
            System.out.println(resultText);
            webView.setVisibility(View.VISIBLE);
            // With a null base URL the markup is loaded as UTF-8 HTML, and relative links in it
            // have no base to resolve against.
            webView.loadDataWithBaseURL(null, resultText, "text/html", "utf-8", null);
        } else
            webView.setVisibility(View.GONE);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Same share flow as the other screens: text and link go out in one plain-text chooser,
        // and the click is consumed with true.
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
