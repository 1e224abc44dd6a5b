package app.timers;

import android.os.CountDownTimer;

import telmedor.pro.activity.ExoPlayerLiveActivity;

/**
 * The live player's sleep timer (kind 2): when the configured time has passed, playback stops and
 * the player screen closes.
 */
public final class PlaybackTimer extends CountDownTimer {
    public final ExoPlayerLiveActivity activity;
    public final int kind;

    public PlaybackTimer(ExoPlayerLiveActivity activity, long millis, int kind) {
        super(millis, 1000L);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.player != null) {
            activity.player.pause();
        }
        activity.finish();
    }
}
