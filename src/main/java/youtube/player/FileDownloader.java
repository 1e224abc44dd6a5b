package youtube.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;

import app.connectivity.listeners.PlayerStateTracker;

/**
 * The view that holds the YouTube web player: whether it is ready and may play, the callbacks
 * waiting for it, the state tracker, and the action that starts it (run before it is ready).
 */
public final class FileDownloader extends FrameLayout {

    public final PlayerWebView webViewYouTubePlayer;
    public final PlayerStateTracker playerStateTracker = new PlayerStateTracker();
    public final LinkedHashSet readyCallbacks = new LinkedHashSet();
    public boolean canPlay = true;
    public boolean youTubePlayerReady;
    public Object initAction = NoOpAction.instance;

    public FileDownloader(Context context, PlayerWebView webView) {
        super(context);
        this.webViewYouTubePlayer = webView;
        addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.bridge.listeners.add(playerStateTracker);
    }

    public final void setYouTubePlayerReady$core_release(boolean ready) {
        this.youTubePlayerReady = ready;
    }

    public final PlayerWebView getWebViewYouTubePlayer$core_release() {
        return webViewYouTubePlayer;
    }

    public final boolean getCanPlay$core_release() {
        return canPlay;
    }
}
