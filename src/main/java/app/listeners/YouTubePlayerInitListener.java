/*
 * On player ready, registers a YouTubeControlsHolder built from the given view, the player and the
 * activity's playerView as a player listener, then loads or cues a non-null video id.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import app.player.ui.YouTubeControlsHolder;
import telmedor.pro.activity.YouTubePlayerActivity;
import youtube.player.JavascriptBridge;
import youtube.player.listeners.AbstractPlayerListener;
import youtube.util.PlayerUtils;

/**
 * Attaches the custom controls to the ready player and, when a video id is given, loads or cues that video.
 */
public final class YouTubePlayerInitListener extends AbstractPlayerListener {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void onReady(youtube.core.YouTubePlayer youTubePlayer) {
        YouTubeControlsHolder holder = new YouTubeControlsHolder(view, youTubePlayer, activity.playerView);
        // The ready player must be a JavascriptBridge, or this cast throws, because only that type
        // exposes the listeners list.
        JavascriptBridge bridge = (JavascriptBridge) youTubePlayer;
        bridge.listeners.add(holder);

        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            // The boolean is true only while the activity's lifecycle state is RESUMED, and
            // playback position starts at 0.
            PlayerUtils.loadOrCueVideo(bridge, ((LifecycleRegistry) lifecycle).getCurrentState() == Lifecycle.State.RESUMED, videoId, 0.0F);
        }
    }
}
