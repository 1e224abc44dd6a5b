/*
 * Touches go through a GestureDetector whose onScroll adds vertical distance to pending and turns
 * each whole STEP into one step(). step() sends that step to the volume or to the brightness.
 * onTouch lets everything through when gestures are off and consumes a touch only when it became a
 * vertical swipe.
 */
package app.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import telmedor.pro.activity.ExoPlayerActivity;

/**
 * The player's swipe gestures (kind 1, ExoPlayerActivity): a vertical swipe on the right half
 * changes the volume and on the left half the brightness, one step per stretch of swipe. Taps
 * go on to the player view, which shows and hides its controls.
 */
public final class TouchListener implements View.OnTouchListener {

    /** Swipe distance, in pixels, of one step. */
    private static final float STEP = 40f;

    public final ExoPlayerActivity activity;
    public final int kind;
    private final GestureDetector detector;
    /**
     * Swipe distance below one step, carried between scroll events and reset to 0 on each new
     * touch.
     */
    private float pending;
    /**
     * Whether the current touch turned into a vertical swipe; it is read and cleared when the
     * finger lifts.
     */
    private boolean scrolling;

    public TouchListener(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false leaves the down event to the player view, so plain taps still
                // reach it.
                pending = 0;
                scrolling = false;
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
                // Moves that are more horizontal than vertical add nothing; returning scrolling
                // keeps a swipe that has already started consumed.
                if (start == null || Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return scrolling;
                }
                scrolling = true;
                pending += distanceY;
                // distanceY is positive when the finger moves up, so pending 95 gives two up steps
                // and leaves 15.
                while (Math.abs(pending) >= STEP) {
                    boolean up = pending > 0;
                    pending += up ? -STEP : STEP;
                    // The side is chosen by where the swipe started: right of half the view width
                    // means volume.
                    step(start.getX() > activity.playerView.getWidth() / 2f, up);
                }
                return true;
            }
        });
    }

    private void step(boolean volume, boolean up) {
        if (volume) {
            activity.changeVolume(up);
            return;
        }
        if (activity.playerView.brightnessControl == null) {
            return;
        }
        activity.playerView.brightnessControl.change(up);
        // Removing the pending hide before posting it again restarts the 800 ms timer, so the
        // indicator stays up while steps keep coming.
        activity.playerView.removeCallbacks(activity.playerView.hideIndicatorRunnable);
        activity.playerView.setIconBrightness();
        activity.playerView.postDelayed(activity.playerView.hideIndicatorRunnable, 800);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Gesture type 0 turns gestures off, and every touch passes on.
        if (activity.playerView == null || activity.gestureType == 0) {
            return false;
        }
        boolean handled = detector.onTouchEvent(event);
        // On lift or cancel the result is the swipe flag, so a tap returns false and reaches the
        // player view.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            handled = scrolling;
            scrolling = false;
        }
        return handled;
    }
}
