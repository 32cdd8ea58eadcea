/*
 * Shows the page given by the intent's "link" extra in a WebView with JavaScript enabled, under a
 * toolbar titled by the "title" extra. A WebChromeClient shows MediaManager's progress indicator
 * while loading and hides it at 100. Back navigation steps through the WebView's history and
 * finishes the activity once no history is left.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarelio.pdfreader.androidapp.R;

import app.util.MediaManager;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.activity = this;
        String title = getIntent().getExtras().getString("title");
        String link = getIntent().getExtras().getString("link");
        MediaManager.setupToolbar(activity, title);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Every progress value below 100 calls showProgress again, so it can be called
                // many times for one page.
                if (progress == 100) {
                    MediaManager.hideProgress();
                } else {
                    MediaManager.showProgress(activity);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed on ACTION_DOWN and true is returned, so the default key
        // handling does not also run.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back events that arrive here, rather than through onKeyDown, follow the same rule.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
