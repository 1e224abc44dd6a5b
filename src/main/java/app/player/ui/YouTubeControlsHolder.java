package app.player.ui;

import android.view.View;
import android.widget.ImageView;

import app.adapter.ItemClickListener4;
import app.connectivity.listeners.PlayerStateHolder;
import telmedor.pro.R;
import youtube.core.YouTubePlayer;
import youtube.player.listeners.AbstractPlayerListener;

/**
 * The trailer player's own controls: registered as a listener of the player, it keeps the last
 * state in tracker, and its play/pause button (btn_play_pause in the controls view) pauses or
 * plays by that state.
 */
public final class YouTubeControlsHolder extends AbstractPlayerListener {

    public final View view;
    public final YouTubePlayer youTubePlayer;
    public final Object playerView;
    public final PlayerStateHolder tracker = new PlayerStateHolder();

    public YouTubeControlsHolder(View view, YouTubePlayer youTubePlayer, Object playerView) {
        this.view = view;
        this.youTubePlayer = youTubePlayer;
        this.playerView = playerView;
        View playButton = view.findViewById(R.id.btn_play_pause);
        if (playButton instanceof ImageView) {
            playButton.setOnClickListener(new ItemClickListener4(this, playButton, 1));
        }
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, int state) {
        tracker.onStateChange(youTubePlayer, state);
    }
}
