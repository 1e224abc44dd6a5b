/*
 * Player listener that keeps only the last state code reported and ignores video id, time and
 * progress events.
 */
package app.connectivity.listeners;

import youtube.core.YouTubePlayer;

import youtube.player.listeners.AbstractPlayerListener;

public final class PlayerStateHolder extends AbstractPlayerListener {
    /**
     * Raw int exactly as passed to onStateChange, with no mapping applied; it stays 0 until the
     * first change arrives.
     */
    public int state;

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, int state) {
        this.state = state;
    }

    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    @Override
    public final void onProgressValue(YouTubePlayer youTubePlayer, float value) {
    }
}
