package theming;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.prefs.AppHelper;

/**
 * The colours of the theme chosen in the settings ("theme_page": 0 green, 1 grey, 2 blue,
 * 3 dark, as SettingUIActivity shows them).
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** The text colour of the current theme: readable on its primary colour. */
    public static int textColor(Context context) {
        return textColorOn(primaryColor(context));
    }

    /** The primary colour of the current theme. */
    public static int primaryColor(Context context) {
        AppHelper preferences = new AppHelper(context, 15);
        switch (((SharedPreferences) preferences.prefs).getInt("theme_page", 0)) {
            case 1:
                return Color.parseColor("#616161");
            case 2:
                return Color.parseColor("#1976D2");
            case 3:
                return Color.parseColor("#212121");
            default:
                return Color.parseColor("#4CAF50");
        }
    }

    /** Black on a light colour, white on a dark one. */
    public static int textColorOn(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
