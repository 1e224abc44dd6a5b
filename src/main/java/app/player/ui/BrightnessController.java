package app.player.ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The player's screen brightness, set on the activity window in 15 steps (0 leaves the system
 * brightness).
 */
public final class BrightnessController {

    public static final int MAX_LEVEL = 15;

    public final Activity activity;
    public int level = -1;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /** Moves one step up or down and returns the new level. */
    public int change(boolean increase) {
        if (level < 0) {
            float current = activity.getWindow().getAttributes().screenBrightness;
            level = current < 0 ? MAX_LEVEL / 2 : Math.round(current * MAX_LEVEL);
        }
        level = Math.max(0, Math.min(MAX_LEVEL, level + (increase ? 1 : -1)));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = level == 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : (float) level / MAX_LEVEL;
        activity.getWindow().setAttributes(params);
        return level;
    }
}
