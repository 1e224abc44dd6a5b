package theming;

import android.content.Context;

import app.utils.ThemeManager;

/**
 * Which colour theme (ThemeManager's index, chosen in the interface settings) is in use:
 * 0 green is the default, 1 grey the classic, 2 blue the light and 3 the dark one.
 */
public final class ThemeChecks {

    private static int themeIndex(Context context) {
        return new ThemeManager(context).themeIndex;
    }

    public static boolean isDefaultTheme(Context context) {
        return themeIndex(context) == 0;
    }

    public static boolean isClassicTheme(Context context) {
        return themeIndex(context) == 1;
    }

    public static boolean isLightTheme(Context context) {
        return themeIndex(context) == 2;
    }

    public static boolean isDarkTheme(Context context) {
        return themeIndex(context) == 3;
    }
}
