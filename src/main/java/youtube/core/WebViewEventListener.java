package youtube.core;

import youtube.player.PlayerWebView;

/**
 * Receives the web player's events for the view that hosts it.
 */
public final class WebViewEventListener {

    public final PlayerWebView webView;

    public WebViewEventListener(PlayerWebView webView) {
        this.webView = webView;
    }
}
