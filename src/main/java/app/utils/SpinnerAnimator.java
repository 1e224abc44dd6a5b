/*
 * Starts an endless linear animation from 0 to 1 over 1.5 s, which drives the given view through a
 * j_2 listener.
 */
package app.utils;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public abstract class SpinnerAnimator extends android.view.View {

    public static final int DEFAULT_PROGRESS = 0;

    public SpinnerAnimator(android.content.Context context) {
        super(context);
    }

    public static void startSpinning(android.view.View view) {
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotationAnimator.setDuration(1500);  // Duration of one spin
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());  // Linear movement

        rotationAnimator.addUpdateListener(new com.onesignal.inAppMessages.internal.display.impl.j_2(view, 3));
        // The animator becomes the view's tag, replacing any earlier tag, and repeats until it is
        // cancelled.
        view.setTag(rotationAnimator);
        rotationAnimator.start();
    }
}
