/*
 * Moves the launcher on to its next screen when playback ends or fails, so a finished or broken
 * intro playback both lead onward. Both paths check isFinishing first, so an activity that is
 * already closing is not routed again.
 */
package app.listeners;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import telmedor.pro.activity.LauncherActivity;

public final class PlayerEventListener3 implements Player.Listener {

    public final LauncherActivity activity;

    // ── Constructor ───────────────────────────────────────────────────────
    public PlayerEventListener3(LauncherActivity activity) {
        this.activity = activity;
    }

    // ── onPlaybackStateChanged ────────────────────────────────────────────
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            if (!activity.isFinishing()) activity.routeNextScreen();
        }
    }

    // ── onPlayerError ─────────────────────────────────────────────────────
    @Override
    public void onPlayerError(PlaybackException error) {
        if (!activity.isFinishing()) activity.routeNextScreen();
    }
}
