/*
 * Runs one of several deferred player-screen jobs on the player activity, picked by the integer
 * action given at construction. Instances are posted to handlers, as the visibility listener does
 * with action 3. The jobs cover starting playback, episode toasts, moving focus to play/pause,
 * advancing episodes and attaching a preview to the seek bar. The focus and preview jobs swallow
 * their exceptions, so a missing view leaves the screen unchanged rather than crashing.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.R;

import app.callbacks.NoopScrubListener;

import app.model.Episode;

import app.seekpreview.PreviewSeekBar;

import app.config.AppConfig;

import app.utils.MediaHelpers;

import java.net.CookieManager;

import telmedor.pro.activity.ExoPlayerActivity;

public final class PlayerTask implements Runnable {
    public final int action;
    public final ExoPlayerActivity activity;

    public PlayerTask(ExoPlayerActivity exoPlayerActivity, int action) {
        this.action = action;
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void run() {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        switch (this.action) {
            case 0:
                exoPlayerActivity.startPlayback();
                return;
            case 1:
                // Reads the title at AppConfig.currentEpisodeIndex, so the index must already
                // point at a valid episode when this runs.
                Toast.makeText(exoPlayerActivity, "Reproduzindo próximo episódio: " + ((Episode) AppConfig.episodes.get(AppConfig.currentEpisodeIndex)).title, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                exoPlayerActivity.getClass();
                Toast.makeText(exoPlayerActivity, "Fim da temporada", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                exoPlayerActivity.getClass();
                try {
                    // The play/pause button is made focusable, though not in touch mode, and then
                    // given focus; without that button, the player view gets focus instead.
                    View findViewById = exoPlayerActivity.findViewById(R.id.exo_play_pause);
                    if (findViewById != null) {
                        findViewById.setFocusable(true);
                        findViewById.setFocusableInTouchMode(false);
                        findViewById.requestFocus();
                        int flag = MediaHelpers.DEFAULT_FLAG;
                        return;
                    }
                    exoPlayerActivity.playerView.requestFocus();
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    try {
                        exoPlayerActivity.playerView.requestFocus();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
            case 4:
                try {
                    PlayerView playerView = exoPlayerActivity.playerView;
                    // The seek bar is looked up first by the player's progress id, then by a
                    // second id, and finally by searching the player view's tree.
                    SeekBar findSeekBar = (SeekBar) playerView.findViewById(R.id.exo_progress);
                    if (findSeekBar == null) {
                        findSeekBar = (SeekBar) playerView.findViewById(16908301);
                    }
                    if (findSeekBar == null) {
                        findSeekBar = ExoPlayerActivity.findSeekBar(playerView);
                    }
                    if (findSeekBar != null) {
                        // The preview is attached only when both the seek bar and its container
                        // exist; the new PreviewSeekBar is kept in streamCache and given a no-op
                        // scrub listener.
                        ViewGroup viewGroup = (ViewGroup) exoPlayerActivity.findViewById(2131428846);
                        if (viewGroup != null) {
                            PreviewSeekBar previewSeekBar = new PreviewSeekBar(exoPlayerActivity);
                            exoPlayerActivity.streamCache = previewSeekBar;
                            previewSeekBar.attachSeekBar(findSeekBar, viewGroup);
                            exoPlayerActivity.streamCache.setOnScrubListener(new NoopScrubListener(29));
                            exoPlayerActivity.streamCache.setPreviewEnabled(true);
                            return;
                        }
                        return;
                    }
                    // When no seek bar is found, the player view's tree is handed to dumpViewTree
                    // starting at depth 0.
                    exoPlayerActivity.dumpViewTree(0, playerView);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 5:
                exoPlayerActivity.nextEpisodeAndPlay();
                return;
            default:
                exoPlayerActivity.getClass();
                try {
                    // Unlike action 3, this only requests focus and leaves the button's focusable
                    // flags as they are.
                    View findViewById2 = exoPlayerActivity.findViewById(R.id.exo_play_pause);
                    if (findViewById2 != null) {
                        findViewById2.requestFocus();
                        return;
                    }
                    return;
                } catch (Exception unused3) {
                    return;
                }
        }
    }
}
