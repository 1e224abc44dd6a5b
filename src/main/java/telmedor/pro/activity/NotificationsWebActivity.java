/*
 * Shows one entry of the shared AppConfig.notifications list, chosen by the shared
 * AppConfig.notificationIndex, so both must be set before this activity opens. onCreate prepares
 * the web view, closes at once when the index lies outside the list, and otherwise fills the three
 * text views and loads the description. onKeyDown steps back through the web view's history before
 * closing the screen.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import app.config.AppConfig;
import app.model.NotificationItem;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * Shows the notification that NotificationsActivity picked: AppConfig.notifications at
 * AppConfig.notificationIndex, with its title, date and message, and its description in a web
 * view (loaded as a page when it is a link, shown as HTML otherwise).
 */
public class NotificationsWebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_web);
        EdgeToEdge.enable(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(R.id.notification_web_root).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.notification_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.notification_web_view);
        // Setting a WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        int index = AppConfig.notificationIndex;
        // An index of -1, or of 3 with three entries, finishes the screen. The return is needed
        // because finish() does not end onCreate.
        if (index < 0 || index >= AppConfig.notifications.size()) {
            finish();
            return;
        }
        NotificationItem item = (NotificationItem) AppConfig.notifications.get(index);
        ((TextView) findViewById(R.id.notification_web_title)).setText(item.title);
        ((TextView) findViewById(R.id.notification_web_date)).setText(item.date);
        ((TextView) findViewById(R.id.notification_web_message)).setText(item.message);
        // A null description becomes empty text. Trimming lets a link with surrounding spaces
        // still load as a page.
        String description = item.description == null ? "" : item.description.trim();
        if (description.startsWith("http://") || description.startsWith("https://")) {
            webView.loadUrl(description);
        } else {
            // With no base URL, relative references in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
        }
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
