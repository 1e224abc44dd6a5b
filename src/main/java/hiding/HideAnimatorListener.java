package hiding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.listeners.CallbackDispatcher;

/**
 * Ends the seek preview's fade-out: unless the fade was cancelled (a fade-in took over), the
 * preview is hidden and onHidden runs. The dispatcher forgets the finished animator.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final CallbackDispatcher dispatcher;
    public final Runnable onHidden;
    public final View target;
    public boolean cancelled;

    public HideAnimatorListener(CallbackDispatcher dispatcher, Runnable onHidden, View target) {
        this.dispatcher = dispatcher;
        this.onHidden = onHidden;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (dispatcher.target == animation) {
            dispatcher.target = null;
        }
        if (!cancelled) {
            target.setVisibility(View.GONE);
            onHidden.run();
        }
    }
}
