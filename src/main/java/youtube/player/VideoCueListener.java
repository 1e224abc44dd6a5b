package youtube.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;

import youtube.util.PlayerUtils;

import youtube.core.YouTubePlayer;
import youtube.player.listeners.AbstractPlayerListener;

/**
 * One-shot listener: when ready it loads or cues videoId from second 0, then unsubscribes.
 */
public final class VideoCueListener extends AbstractPlayerListener {
    public final boolean autoPlay;
    public final YouTubePlayerView playerView;
    public final String videoId;

    public VideoCueListener(String str, YouTubePlayerView youTubePlayerView, boolean z) {
        this.videoId = str;
        this.playerView = youTubePlayerView;
        this.autoPlay = z;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String str = this.videoId;
        if (str != null) {
            // Autoplays only when i_2 reports getCanPlay$core_release and autoPlay is set. A null
            // id skips loading but still unsubscribes.
            // (i_2 is the view's private legacyTubePlayerView, which it adds as its first child.)
            PlayerUtils.loadOrCueVideo(youTubePlayer, ((LegacyYouTubePlayerView) this.playerView.getChildAt(0)).getCanPlay$core_release() && this.autoPlay, str, 0.0f);
        }
        ((JavascriptBridge) youTubePlayer).listeners.remove(this);
    }
}
