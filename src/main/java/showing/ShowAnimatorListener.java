/*
 * Clears the dispatcher's stored animator when an animation ends, comparing by identity so that a
 * newer animator already put in its place survives.
 */
package showing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.listeners.CallbackDispatcher;

/** Ends the seek preview's fade-in: the dispatcher forgets the finished animator. */
public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final CallbackDispatcher dispatcher;
    public final Object onShown;

    public ShowAnimatorListener(CallbackDispatcher dispatcher, Object onShown) {
        this.dispatcher = dispatcher;
        this.onShown = onShown;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Another animator ending leaves target untouched.
        if (dispatcher.target == animation) {
            dispatcher.target = null;
        }
    }
}
