package app.timers;

import android.os.CountDownTimer;

import telmedor.pro.activity.ExoPlayerActivity;

/**
 * The player's sleep timer (kind 1): when the configured time has passed, playback stops and the
 * player screen closes.
 */
public final class PlayerCountDownTimer extends CountDownTimer {
    public final ExoPlayerActivity activity;
    public final int kind;

    public PlayerCountDownTimer(ExoPlayerActivity activity, long millis, int kind) {
        super(millis, 1000L);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.hideTimer = null;
        if (activity.isFinishing()) {
            return;
        }
        if (activity.player != null) {
            activity.player.pause();
        }
        activity.finish();
    }
}
