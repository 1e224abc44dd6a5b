package app.tasks;

import com.airbnb.lottie.LottieAnimationView;

import telmedor.pro.activity.LauncherActivity;

/**
 * Kind 9: started on its own thread once the splash animations are set up; it starts both
 * animations on the UI thread unless the splash screen is already closing.
 */
public final class MultiRunnable implements Runnable {
    public final LauncherActivity activity;
    public final LottieAnimationView center;
    public final LottieAnimationView top;
    public final int kind;

    public MultiRunnable(LauncherActivity activity, LottieAnimationView center, LottieAnimationView top, int kind) {
        this.activity = activity;
        this.center = center;
        this.top = top;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    center.playAnimation();
                    top.playAnimation();
                }
            }
        });
    }
}
