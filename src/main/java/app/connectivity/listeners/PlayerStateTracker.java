/*
 * Player listener that copies buffering status, the current video id and the playback second into
 * public fields, and records one specific error code.
 */
package app.connectivity.listeners;

import youtube.core.YouTubePlayer;

import youtube.player.listeners.AbstractPlayerListener;

import enums.EnumSupport;

public final class PlayerStateTracker extends AbstractPlayerListener {
    public boolean ready;
    public boolean buffering;
    public int errorCode;
    public String videoId;
    public float currentSecond;

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, int state) {
        // The raw state is mapped to an index first. Index 3 sets buffering, 2 and 4 clear it, and
        // any other index leaves it unchanged.
        int stateIndex = EnumSupport.toIndex(state);
        if (stateIndex == 2) {
            this.buffering = false;
            return;
        }
        if (stateIndex == 3) {
            this.buffering = true;
            return;
        }
        if (stateIndex != 4) {
            return;
        }
        this.buffering = false;
    }

    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        this.videoId = videoId;
    }

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        this.currentSecond = second;
    }

    @Override
    public final void onError(YouTubePlayer youTubePlayer, int error) {
        // Only error code 3 is stored; any other code leaves errorCode at its previous value.
        if (error == 3) {
            this.errorCode = error;
        }
    }
}
