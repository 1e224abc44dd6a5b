package youtube.util;

import youtube.core.YouTubePlayer;
import youtube.player.JavascriptBridge;

/**
 * Starts a video: loads (and plays) it when playing is allowed now, otherwise only cues it.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    public static void loadOrCueVideo(YouTubePlayer youTubePlayer, boolean canPlay, String videoId, float startSeconds) {
        JavascriptBridge bridge = (JavascriptBridge) youTubePlayer;
        bridge.callFunction(bridge.webView, canPlay ? "loadVideo" : "cueVideo", videoId, Float.valueOf(startSeconds));
    }
}
