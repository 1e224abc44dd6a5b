/*
 * Adapts WebView chrome events for one of three uses chosen by mode. In modes 0 and 1 the held
 * view is a progress bar that tracks page loading. In mode 2 it is the player web view, whose
 * fullscreen manager is told when the page shows or hides a custom view. Every override still
 * calls the WebChromeClient behaviour, so modes without special handling act like the platform
 * default.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import callbacks.WrappedCallback;
import youtube.player.PlayerWebView;

public final class CustomWebChromeClient extends WebChromeClient {
    // 0 and 1: progress bar updates, 2: fullscreen handling for the player web view
    public final int mode;
    /**
     * Cast to ProgressBar in modes 0 and 1 and to PlayerWebView in mode 2, so a view of another
     * type makes those casts fail.
     */
    public final View view;

    public CustomWebChromeClient(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Only mode 2 replaces a missing poster; other modes return whatever the platform gives,
        // which may be null.
        switch (this.mode) {
            case 2:
                // Falls back to a 1x1 bitmap when the web view has no poster
                Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
                return defaultVideoPoster == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) : defaultVideoPoster;
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onHideCustomView() {
        switch (this.mode) {
            case 2:
                super.onHideCustomView();
                ((PlayerWebView) this.view).fullscreenManager.exitFullscreen();
                return;
            default:
                super.onHideCustomView();
                return;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        switch (this.mode) {
            case 0:
                // A null bar is ignored. At 100 the bar is hidden; any lower value, e.g. 40, sets
                // 40 and makes it visible, so a new load after a finished one shows the bar again.
                ProgressBar progressBar = (ProgressBar) this.view;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ProgressBar progressBar2 = (ProgressBar) this.view;
                if (progressBar2 != null) {
                    progressBar2.setProgress(progress);
                    if (progress == 100) {
                        progressBar2.setVisibility(View.GONE);
                        return;
                    } else {
                        progressBar2.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            default:
                super.onProgressChanged(webView, progress);
                return;
        }
    }

    @Override
    public void onShowCustomView(View customView, CustomViewCallback customViewCallback) {
        switch (this.mode) {
            case 2:
                super.onShowCustomView(customView, customViewCallback);
                ((PlayerWebView) this.view).fullscreenManager.enterFullscreen(customView, new WrappedCallback(customViewCallback, 7));
                return;
            default:
                super.onShowCustomView(customView, customViewCallback);
                return;
        }
    }
}
