/*
 * Routes clicks from the player screen's buttons to the player activity. One listener class serves
 * every button, and the integer action chosen at construction selects the behavior. Most actions
 * call a single activity method. The zoom, lock and next-episode actions read and change activity
 * fields directly, so they depend on that shared state being current.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.player.ui.TrackPickerDialog;

import app.utils.MediaHelpers;

import com.google.android.gms.cast.framework.Session;

import java.net.CookieManager;

import telmedor.pro.activity.ExoPlayerActivity;

public final class PlayerControlsClickListener implements View.OnClickListener {
    /**
     * Chosen per button when the listener is created; any value outside 0 to 16 falls to the
     * episode-panel branch.
     */
    public final int action;
    public final ExoPlayerActivity activity;

    public PlayerControlsClickListener(ExoPlayerActivity exoPlayerActivity, int action) {
        this.action = action;
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        switch (this.action) {
            // Actions 0 and 9 both toggle the info panel, passing false and true respectively,
            // while actions 1 and 2 both just close the panels.
            case 0:
                exoPlayerActivity.toggleInfoPanel(false);
                return;
            case 1:
                exoPlayerActivity.closePanels();
                return;
            case 2:
                exoPlayerActivity.closePanels();
                return;
            // Actions 3/4 and 11/12 are two pairs of volume actions that differ only in the
            // boolean passed, using adjustVolumeLevel and changeVolume respectively.
            case 3:
                exoPlayerActivity.adjustVolumeLevel(true, true);
                return;
            case 4:
                exoPlayerActivity.adjustVolumeLevel(false, true);
                return;
            case 5:
                exoPlayerActivity.enterPictureInPictureMode();
                return;
            case 6:
                // Zoom does nothing unless both a player and a player view exist.
                if (!(exoPlayerActivity.player == null || exoPlayerActivity.playerView == null)) {
                    // defaultZoomMode cycles 1 → 2 → 3 → 1, setting resize modes 3, 4 and 0 along
                    // the way; from 2, for example, the view gets resize mode 4 and the field
                    // becomes 3. Any other stored value is only reset to 1, leaving the current
                    // resize mode as it was.
                    int zoomMode = exoPlayerActivity.defaultZoomMode;
                    if (zoomMode == 1) {
                        exoPlayerActivity.playerView.setResizeMode(3);
                        exoPlayerActivity.defaultZoomMode = 2;
                    } else if (zoomMode == 2) {
                        exoPlayerActivity.playerView.setResizeMode(4);
                        exoPlayerActivity.defaultZoomMode = 3;
                    } else if (zoomMode != 3) {
                        exoPlayerActivity.defaultZoomMode = 1;
                    } else {
                        exoPlayerActivity.playerView.setResizeMode(0);
                        exoPlayerActivity.defaultZoomMode = 1;
                    }
                    // The scaling mode and controller display are applied after every zoom branch,
                    // including the reset-only one.
                    exoPlayerActivity.player.setVideoScalingMode(1);
                    exoPlayerActivity.playerView.showController();
                    return;
                }
                return;
            case 7:
                exoPlayerActivity.enterPip();
                return;
            case 8:
                // Lock works as a toggle: while screenLocked is set, a tap goes to unlockControls
                // instead.
                if (exoPlayerActivity.screenLocked) {
                    exoPlayerActivity.unlockControls();
                    return;
                }
                // screenLocked is set before the controls are disabled. The lock button is then
                // re-enabled, made opaque and visible, and enlarged, so it remains usable while
                // everything else is off.
                exoPlayerActivity.screenLocked = true;
                exoPlayerActivity.lockButton.setImageResource(2131231658);
                exoPlayerActivity.lockButton.setBackgroundResource(2131231235);
                exoPlayerActivity.setControlsEnabled(false);
                PlayerView playerView = exoPlayerActivity.playerView;
                if (playerView != null) {
                    // A timeout of -1 together with auto-show stops the controller from hiding on
                    // its own while locked.
                    playerView.setControllerShowTimeoutMs(-1);
                    exoPlayerActivity.playerView.setControllerAutoShow(true);
                    exoPlayerActivity.playerView.showController();
                }
                exoPlayerActivity.lockButton.setEnabled(true);
                exoPlayerActivity.lockButton.setAlpha(1.0f);
                exoPlayerActivity.lockButton.setVisibility(View.VISIBLE);
                exoPlayerActivity.lockButton.setScaleX(1.1f);
                exoPlayerActivity.lockButton.setScaleY(1.1f);
                Toast.makeText(exoPlayerActivity, "🔒 Controles bloqueados - 3 toques rápidos ou toque no cadeado para desbloquear", Toast.LENGTH_LONG).show();
                return;
            case 9:
                exoPlayerActivity.toggleInfoPanel(true);
                return;
            case 10:
                exoPlayerActivity.finish();
                return;
            case 11:
                exoPlayerActivity.changeVolume(true);
                return;
            case 12:
                exoPlayerActivity.changeVolume(false);
                return;
            case 13:
                ExoPlayer exoPlayer = exoPlayerActivity.player;
                if (exoPlayer != null) {
                    // Actions 13 and 14 open the same track picker with a type argument of 1 and
                    // 0, and are ignored while there is no player.
                    new TrackPickerDialog(exoPlayerActivity, exoPlayer, 1).show();
                    return;
                }
                return;
            case 14:
                ExoPlayer exoPlayer2 = exoPlayerActivity.player;
                if (exoPlayer2 != null) {
                    new TrackPickerDialog(exoPlayerActivity, exoPlayer2, 0).show();
                    return;
                }
                return;
            case 15:
                PlayerView playerView2 = exoPlayerActivity.playerView;
                if (playerView2 != null) {
                    playerView2.hideController();
                    return;
                }
                return;
            case 16:
                // With no connected cast session, the next episode is advanced and played locally.
                // With a connected session, only episode playback moves on, through
                // playNextEpisode, and other player types ignore the click.
                Session session = exoPlayerActivity.castSession;
                if (session == null || !session.isConnected()) {
                    exoPlayerActivity.nextEpisodeAndPlay();
                    return;
                } else if (exoPlayerActivity.playerType.equals("episodes")) {
                    Session session2 = exoPlayerActivity.castSession;
                    if (session2 != null && session2.isConnected()) {
                        exoPlayerActivity.playNextEpisode();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Hides the controller and the skip-next view before the episode panel
                // is shown.
                PlayerView playerView3 = exoPlayerActivity.playerView;
                if (playerView3 != null) {
                    playerView3.hideController();
                }
                View view2 = exoPlayerActivity.skipNextView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                exoPlayerActivity.toggleEpisodePanel(true);
                return;
        }
    }
}
