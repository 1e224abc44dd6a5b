package youtube.listeners;

import youtube.core.YouTubePlayer;

/**
 * Events of the embedded YouTube player. States and errors are the web player's codes.
 */
public interface YouTubePlayerListener {

    void onReady(YouTubePlayer youTubePlayer);

    void onStateChange(YouTubePlayer youTubePlayer, int state);

    void onVideoId(YouTubePlayer youTubePlayer, String videoId);

    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

    void onProgressValue(YouTubePlayer youTubePlayer, float value);

    void onError(YouTubePlayer youTubePlayer, int error);

    /** An event named by the web player's API; "onReady" is the one passed on. */
    default void onEvent(YouTubePlayer youTubePlayer, String event) {
        if ("onReady".equals(event)) {
            onReady(youTubePlayer);
        }
    }
}
