/*
 * Keeps navigation inside the WebView of WebActivityTeste and reports lost connectivity. Link
 * clicks load in the same view only when the network is up, and certain load errors show the
 * offline message. When a page whose URL contains the registration path finishes, an
 * ActionRunnable with code 22 is posted to run 15 seconds later.
 */
package app.listeners;

import android.os.Handler;

import telmedor.pro.activity.WebActivityTeste;

public final class WebActivityWebViewClient extends android.webkit.WebViewClient {
    public final WebActivityTeste activity;

    public WebActivityWebViewClient(WebActivityTeste web_activity_teste) {
        activity = web_activity_teste;
    }

    public final void onPageFinished(android.webkit.WebView webview, java.lang.String s) {
        super.onPageFinished(webview, s);
        if (s.contains("https://app.example/testarapp/registrado_teste.php")) {
            (new Handler()).postDelayed(new ActionRunnable(this, 22), 15000L);
        }
    }

    public final void onReceivedError(android.webkit.WebView webview, android.webkit.WebResourceRequest webresourcerequest, android.webkit.WebResourceError webresourceerror) {
        super.onReceivedError(webview, webresourcerequest, webresourceerror);
        // Codes -2, -6 and -8 are WebViewClient.ERROR_HOST_LOOKUP, ERROR_CONNECT and
        // ERROR_TIMEOUT. The offline message appears only if the network check also fails.
        if (webresourceerror.getErrorCode() == -2 || webresourceerror.getErrorCode() == -6 || webresourceerror.getErrorCode() == -8) {
            WebActivityTeste web_activity_teste = activity;
            if (!web_activity_teste.isNetworkAvailable()) {
                web_activity_teste.showOfflineMessage();
            }
        }
    }

    public final boolean shouldOverrideUrlLoading(android.webkit.WebView webview, android.webkit.WebResourceRequest webresourcerequest) {
        WebActivityTeste web_activity_teste = activity;
        if (!web_activity_teste.isNetworkAvailable()) {
            web_activity_teste.showOfflineMessage();
            // Both branches return true so the WebView does not handle the URL itself; when
            // online, the URL is loaded here instead.
            return true;
        }
        webview.loadUrl(webresourcerequest.getUrl().toString());
        return true;
    }
}
