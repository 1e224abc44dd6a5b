package youtube.player;

import android.view.View;
import android.webkit.WebChromeClient;

import callbacks.WrappedCallback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class FullscreenDispatcher {
    public final YouTubePlayerView playerView;

    public FullscreenDispatcher(YouTubePlayerView youTubePlayerView) {
        this.playerView = youTubePlayerView;
    }

    /**
     * Forwards to every entry in the view's list, in list order; an empty list throws
     * IllegalStateException.
     */
    public final void enterFullscreen(View view, WrappedCallback callback) {
        // The view keeps its FullscreenListener list private (no getter). Its web view's chrome
        // client hands the custom view to that list, and throws this same IllegalStateException
        // ("To enter fullscreen you need to first register a FullscreenListener.") when it is empty.
        webView().getWebChromeClient().onShowCustomView(view, (WebChromeClient.CustomViewCallback) callback.callback);
    }

    /**
     * Same forwarding and empty-list rule as enterFullscreen.
     */
    public final void exitFullscreen() {
        webView().getWebChromeClient().onHideCustomView();
    }

    /** The view's web player: the view adds its (private) legacy player view as its first child. */
    private WebViewYouTubePlayer webView() {
        return ((LegacyYouTubePlayerView) this.playerView.getChildAt(0)).getWebViewYouTubePlayer$core_release();
    }
}
