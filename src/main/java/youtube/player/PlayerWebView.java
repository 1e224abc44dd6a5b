/*
 * WebView that hosts the player and owns its JavascriptBridge, which both
 * getYoutubePlayer$core_release and getInstance return. destroy empties the bridge's listeners and
 * removes every pending posted call before the WebView itself is destroyed, so queued calls never
 * reach a destroyed view. A background-playback flag stops the view from learning that its window
 * was hidden.
 */
package youtube.player;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.LinkedHashSet;

import youtube.core.PlayerOptions;
import youtube.core.WebViewEventListener;
import youtube.core.YouTubePlayer;
import youtube.listeners.YouTubePlayerListener;

public final class PlayerWebView extends WebView {
    public final JavascriptBridge bridge;
    /**
     * Set through setBackgroundPlaybackEnabled$core_release; read here for visibility changes and
     * by PlaybackListener before pausing.
     */
    public boolean backgroundPlaybackEnabled;
    public final PlayerOptions playerOptions;
    public Function1 fullscreenCallback;
    public final FullscreenDispatcher fullscreenManager;
    public final WebViewEventListener eventListener;

    public PlayerWebView(Context context, FullscreenDispatcher fullscreenManager) {
        super(context, null, 0);

        this.fullscreenManager = fullscreenManager;

        this.playerOptions = new PlayerOptions();
        this.bridge = new JavascriptBridge(this, playerOptions);
        this.eventListener = new WebViewEventListener(this);
    }

    @Override
    public final void destroy() {
        JavascriptBridge javascriptBridge = bridge;
        LinkedHashSet linkedHashSet = javascriptBridge.listeners;
        linkedHashSet.clear();

        Handler handler = javascriptBridge.handler;
        handler.removeCallbacksAndMessages(null);

        super.destroy();
    }

    public final YouTubePlayer getYoutubePlayer$core_release() {
        return bridge;
    }

    public final void setBackgroundPlaybackEnabled$core_release(boolean enabled) {
        backgroundPlaybackEnabled = enabled;
    }

    public Collection<YouTubePlayerListener> getListeners() {
        // Returns a copy, so callers cannot add or remove the bridge's listeners through it.
        return CollectionsKt.toSet(bridge.listeners);
    }

    public YouTubePlayer getInstance() {
        return bridge;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // With background playback on, GONE and INVISIBLE are not passed to WebView, so the page
        // is not told it went hidden; VISIBLE always passes through.
        if (backgroundPlaybackEnabled && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            return;
        }

        super.onWindowVisibilityChanged(visibility);
    }
}
