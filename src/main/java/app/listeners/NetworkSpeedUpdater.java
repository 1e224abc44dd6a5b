/*
 * Applies one speed reading to the network speed screen on the thread that runs it. Kind 0
 * animates the needle from lastAngle to currentAngle and shows the download speed. Any other kind
 * sets the needle straight to currentAngle and shows the total speed. The activity is taken from
 * holder.target, so it must be a NetworkSpeedActivity or the cast throws.
 */
package app.listeners;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import telmedor.pro.activity.NetworkSpeedActivity;

public final class NetworkSpeedUpdater implements Runnable {
    public final int kind;
    public final ActionCallback holder;
    /**
     * Shown only as text through formatSpeed; the needle angles come from the activity's own
     * fields.
     */
    public final double speed;

    public NetworkSpeedUpdater(ActionCallback holder, double speed, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.speed = speed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                NetworkSpeedActivity activity = (NetworkSpeedActivity) holder.target;

                // Pivot types of 1 with 0.5f mean relative to the view itself, so the needle turns
                // about its own centre. The angles are read when run executes, not when the task
                // was created.
                Animation animation = new RotateAnimation(activity.lastAngle, activity.currentAngle, 1, 0.5f, 1, 0.5f);
                animation.setInterpolator(new LinearInterpolator());
                // 500 ms with a linear interpolator gives a constant sweep speed.
                animation.setDuration(500);
                activity.needle.startAnimation(animation);

                activity.downloadSpeedText.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(speed));
                return;
            default:
                NetworkSpeedActivity activity_0 = (NetworkSpeedActivity) holder.target;
                // Sets the rotation property directly with no animation, so the needle sits at the
                // final angle at once.
                activity_0.needle.setRotation(activity_0.currentAngle);
                activity_0.totalSpeedText.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(speed));
                return;
        }
    }
}
