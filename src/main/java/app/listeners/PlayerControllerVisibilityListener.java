/*
 * Keeps the player activity's controller state and overlay views in step with the player
 * controller's visibility. Each change records whether the controller is shown and fully visible.
 * It then either hides the overlays while picture-in-picture is active or copies the new
 * visibility onto them. On TV, a short delayed task then moves focus to play/pause.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.PlayerView;

import app.config.AppConfig;

import java.net.CookieManager;

import telmedor.pro.activity.ExoPlayerActivity;

public final class PlayerControllerVisibilityListener implements PlayerView.ControllerVisibilityListener {
    public final ExoPlayerActivity activity;

    public PlayerControllerVisibilityListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        this.activity.controllerShown = visibility == View.VISIBLE;
        this.activity.seekLocked = this.activity.playerView.isControllerFullyVisible();
        // In picture-in-picture the overlays stay hidden whatever the controller does, and the
        // method returns before the TV focus step.
        if (this.activity.pipActive) {
            this.activity.findViewById(2131428753).setVisibility(View.INVISIBLE);
            if (this.activity.playerType.equals("episodes") && this.activity.skipNextView.getVisibility() != 8) {
                this.activity.skipNextView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.activity.findViewById(2131428753).setVisibility(visibility);
        // The skip-next view follows the controller only while currentEpisodeIndex is below the
        // episode count; with 5 episodes, index 4 shows it and index 5 does not.
        if (this.activity.playerType.equals("episodes") && AppConfig.currentEpisodeIndex < AppConfig.episodes.size()) {
            this.activity.skipNextView.setVisibility(visibility);
        }
        if (this.activity.isTv && visibility == 0) {
            // Posts PlayerTask action 3 on the main thread 100 ms later, which focuses the
            // play/pause button or, failing that, the player view.
            new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(this.activity, 3), 100);
        }
    }
}
