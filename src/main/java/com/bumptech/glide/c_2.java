package com.bumptech.glide;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The app's window and system-bar helpers, called from each screen's onCreate right after
 * EdgeToEdge.enable. It also serves as the base of app.sequence.CollectionBase, so it stays a
 * plain public class with a no-argument constructor.
 */
public class c_2 {

    /** Hides the status bar; a swipe shows it for a moment. */
    public static void t(Activity activity) {
        hideBars(activity.getWindow(), WindowInsetsCompat.Type.statusBars());
    }

    /** Hides the navigation bar; a swipe shows it for a moment. */
    public static void u(Activity activity) {
        hideBars(activity.getWindow(), WindowInsetsCompat.Type.navigationBars());
    }

    /** Ordinary screens: the screen may turn off again (the counterpart of p). */
    public static void I(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Splash, player and web screens: the screen stays on. */
    public static void p(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Players: the video also fills the area beside a display cutout. */
    public static void C(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Start and sign-in screens: the soft keyboard stays hidden until a field is touched. */
    public static void v(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /** A shown dialog's window hides the system bars like the screens do. */
    public static void q(Window window) {
        hideBars(window, WindowInsetsCompat.Type.systemBars());
    }

    private static void hideBars(Window window, int types) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(types);
    }
}
