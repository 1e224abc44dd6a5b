/*
 * Gives screens and dialogs one-line view helpers. Every lookup goes through findView, and each
 * setter acts only when that lookup returns a view. Most public methods are aliases that forward
 * to a single helper for clicks, visibility, focus, the Lottie start or the badge reset, so
 * changing a helper changes all of its aliases. The bitmap filter draws on a new copy, and the
 * badge reset writes the unread count under a fixed preferences file name and key.
 */
package views;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Static view helpers of the screens and dialogs: look a view up by id, set its click listener,
 * visibility or focus, start a Lottie icon, darken a backdrop, and mark notifications as seen.
 * An id that the layout lacks is skipped.
 */
public final class AccessibilityUtils {

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findView(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * findViewOrNull and findViewSafe add nothing to findView and still return null for an id the
     * layout lacks.
     */
    public static View findViewOrNull(Activity activity, int id) {
        return findView(activity, id);
    }

    public static View findViewSafe(Activity activity, int id) {
        return findView(activity, id);
    }

    public static void setClickListener(Activity activity, int id, View.OnClickListener listener) {
        setClickListener(findView(activity, id), listener);
    }

    public static void setClickListener(Dialog dialog, int id, View.OnClickListener listener) {
        setClickListener(findView(dialog, id), listener);
    }

    /**
     * The one null check that both click-listener overloads and their setOnClick aliases rely on.
     */
    private static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setOnClick(Activity activity, int id, View.OnClickListener listener) {
        setClickListener(activity, id, listener);
    }

    public static void setOnClick(Dialog dialog, int id, View.OnClickListener listener) {
        setClickListener(dialog, id, listener);
    }

    public static void setVisibility(Activity activity, int id, int visibility) {
        setVisibility(findView(activity, id), visibility);
    }

    public static void setVisibility(Dialog dialog, int id, int visibility) {
        setVisibility(findView(dialog, id), visibility);
    }

    /**
     * The one null check behind every visibility overload and alias, including hideView and show.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static void setViewVisibility(Activity activity, int id, int visibility) {
        setVisibility(activity, id, visibility);
    }

    public static void setViewState(Activity activity, int id, int visibility) {
        setVisibility(activity, id, visibility);
    }

    public static void hideView(Dialog dialog, int id) {
        setVisibility(dialog, id, View.GONE);
    }

    public static void show(Activity activity, int id) {
        setVisibility(activity, id, View.VISIBLE);
    }

    /**
     * requestFocus can return false, for example for a view that is not focusable, and that result
     * is ignored here.
     */
    public static void requestFocus(Activity activity, int id) {
        View view = findView(activity, id);
        if (view != null) view.requestFocus();
    }

    public static void focusView(Activity activity, int id) {
        requestFocus(activity, id);
    }

    /** Plays a Lottie icon in a loop; any other view is left as it is. */
    public static void applyAnimation(Activity activity, View view) {
        if (view instanceof LottieAnimationView) {
            LottieAnimationView animationView = (LottieAnimationView) view;
            // -1 is Lottie's infinite repeat count, so the icon loops until it is stopped or
            // detached.
            animationView.setRepeatCount(-1);
            animationView.playAnimation();
        }
    }

    /**
     * apply, bindAnimation, setupAnimation, startLottie and attachLottie are pure aliases, and
     * each one ignores activity.
     */
    public static void apply(Activity activity, View view) {
        applyAnimation(activity, view);
    }

    public static void bindAnimation(Activity activity, View view) {
        applyAnimation(activity, view);
    }

    public static void setupAnimation(Activity activity, View view) {
        applyAnimation(activity, view);
    }

    public static void startLottie(Activity activity, View view) {
        applyAnimation(activity, view);
    }

    public static void attachLottie(Activity activity, View view) {
        applyAnimation(activity, view);
    }

    /**
     * A copy of the bitmap under a black layer whose opacity is level percent (the interface
     * transparency setting: 10 keeps the image bright, 90 nearly hides it).
     */
    public static Bitmap applyFilter(Bitmap bitmap, int level) {
        // copy with mutable set to true gives a new ARGB_8888 bitmap that a Canvas can draw on,
        // and the caller's bitmap is left unchanged.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // level is clamped to 0..100, then scaled to 0..255 with integer division. 10 gives 25, 50
        // gives 127 and 90 gives 229, while -5 gives 0 and 150 gives 255.
        int alpha = Math.max(0, Math.min(100, level)) * 255 / 100;
        // drawColor blends the translucent black over every pixel with the default source-over
        // mode.
        new Canvas(result).drawColor(Color.argb(alpha, 0, 0, 0));
        return result;
    }

    /** Clears the unread notification count before the notifications screen opens. */
    public static void markNotificationsSeen(Activity activity) {
        // Mode 0 is MODE_PRIVATE. apply makes the zero visible in memory at once and writes it to
        // disk in the background.
        SharedPreferences.Editor editor = activity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).edit();
        editor.putInt("unread_notifications_count", 0);
        editor.apply();
    }

    public static void resetNotificationBadge(Activity activity) {
        markNotificationsSeen(activity);
    }

    /**
     * openSettings, refresh and update only reset the unread count, like resetNotificationBadge;
     * none of them opens or redraws anything.
     */
    public static void openSettings(Activity activity) {
        markNotificationsSeen(activity);
    }

    public static void refresh(Activity activity) {
        markNotificationsSeen(activity);
    }

    public static void update(Activity activity) {
        markNotificationsSeen(activity);
    }
}
