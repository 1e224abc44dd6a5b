package com.onesignal.inAppMessages.internal.display.impl;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The app's own animator update listeners, merged by kind (the minifier put them in this package).
 * Kinds 1 and 2 (the preview's fade in and fade out) set the view's alpha to the animated value;
 * kind 3 (the spinner) turns the animated fraction into a rotation of that many full turns.
 */
public final class j_2 implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public j_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (kind == 3) {
            view.setRotation(value * 360f);
        } else {
            view.setAlpha(value);
        }
    }
}
