/*
 * Loads the "web_url" extra into a web view with JavaScript and DOM storage on, and titles the
 * screen from "page_title". A CustomWebChromeClient is given the page's progress bar. onCreate
 * also sets insets handling and the background on the root and hides the on-screen back button on
 * TV, then loads the page and gives the web view focus.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.listeners.CustomWebChromeClient;
import app.listeners.ServiceRegistrarAdapter;
import app.network.NetworkUtils;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * Shows one web page (terms, privacy policy): loads the "web_url" extra in a web view and titles
 * itself with the "page_title" extra. Back goes back in the page history, then closes the screen.
 */
public class WebActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        EdgeToEdge.enable(this);

        View root = findViewById(R.id.web_page_root);
        // Window insets for the root go to a ServiceRegistrarAdapter of kind 6. EdgeToEdge lets
        // content draw under the system bars, so insets must be handled.
        ViewCompat.setOnApplyWindowInsetsListener(root, new ServiceRegistrarAdapter(6));
        c_2.t(this);
        c_2.u(this);
        root.setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(R.id.web_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A TV device uses the remote's back key, which onKeyDown handles.
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.web_page_back).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.web_page_title)).setText(getIntent().getStringExtra("page_title"));

        webView = (WebView) findViewById(R.id.web_page_view);
        // Keeps followed links in this view rather than opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient((ProgressBar) findViewById(R.id.web_page_progress), 0));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        String url = getIntent().getStringExtra("web_url");
        // Without a URL the view stays blank, and nothing reports it.
        if (url != null) {
            webView.loadUrl(url);
        }
        // Focus goes to the page so remote or keyboard keys reach it.
        webView.requestFocus();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
