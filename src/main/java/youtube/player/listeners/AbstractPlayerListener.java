/*
 * Provides empty bodies for all six event methods, so a subclass overrides only the ones it needs.
 * onEvent keeps the interface default, which forwards "onReady" to onReady, so overriding onReady
 * also catches that named event.
 */
package youtube.player.listeners;

import youtube.core.YouTubePlayer;
import youtube.listeners.YouTubePlayerListener;

/**
 * A YouTube player listener that ignores every event; subclasses override the ones they need.
 */
public abstract class AbstractPlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, int state) {
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    @Override
    public void onProgressValue(YouTubePlayer youTubePlayer, float value) {
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, int error) {
    }
}
