package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;

import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.utils.ThemeManager;

import telmedor.pro.R;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.PlaylistActivity;
import telmedor.pro.activity.SingleStreamActivity;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.MovieUiActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * The chosen look of the app: the screen background of the stored theme and the home screen that
 * the login type and the backend's "is_theme" page lead to.
 */
public final class ThemeHelper {

    /**
     * Home screens by "is_theme" page. Page 2 is the Glossy screen (layout activity_main_mode_2,
     * background bg_mode_2) and page 6 the Christmas one (the only page with snow fall).
     */
    private static final Class[] HOME_SCREENS = {
            VUIActivity.class, OneUIActivity.class, GlossyActivity.class, SportsActivity.class,
            BlackPantherActivity.class, HalloweenActivity.class, ChristmasActivity.class,
            MovieUiActivity.class, RamadanActivity.class
    };

    private static SharedPreferences prefs(Context context) {
        return (SharedPreferences) new AppHelper(context, 15).prefs;
    }

    /**
     * Drawable of the screen background: "is_theme" pages 2 and 3 have their own, any other page
     * the one of the colour theme (ThemeManager's index, 0 to 3).
     */
    public static int getBackgroundResource(Context context) {
        int page = prefs(context).getInt("is_theme", 0);
        if (page == 2) return R.drawable.bg_mode_2;
        if (page == 3) return R.drawable.bg_mode_3;
        switch (new ThemeManager(context).themeIndex) {
            case 1:
                return R.drawable.bg_theme_1;
            case 2:
                return R.drawable.bg_theme_2;
            case 3:
                return R.drawable.bg_theme_3;
            default:
                return R.drawable.bg_theme_0;
        }
    }

    public static int getBackgroundRes(Context context) {
        return getBackgroundResource(context);
    }

    public static int getThemeBackground(Context context) {
        return getBackgroundResource(context);
    }

    /** Image shown while a poster loads and when it fails. */
    public static int getPlaceholder(Context context) {
        return R.drawable.default_poster;
    }

    public static int getPlaceholderRes(Context context) {
        return getPlaceholder(context);
    }

    /** Styles a view tree with the colours of the current theme. */
    public static void applyTheme(View view, Context context) {
        new ThemeManager(context).applyThemeToView(view);
    }

    public static void applyViewTheme(View view, Context context) {
        applyTheme(view, context);
    }

    /** The home screen: the one of the login type, else the themed home of the "is_theme" page. */
    public static Class homeScreen(Context context) {
        String loginType = new AppHelper(context, 15).getLoginType();
        if ("single_stream".equals(loginType)) return SingleStreamActivity.class;
        if ("videos".equals(loginType)) return LocalStorageActivity.class;
        if ("playlist".equals(loginType)) return PlaylistActivity.class;
        int page = prefs(context).getInt("is_theme", 0);
        return HOME_SCREENS[page >= 0 && page < HOME_SCREENS.length ? page : 0];
    }

    /** Opens the home screen as the only screen of the task. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, homeScreen(activity));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openHome(Activity activity) {
        goHome(activity);
    }

    public static void openMainScreen(Activity activity) {
        goHome(activity);
    }

    public static void startMainScreen(Activity activity) {
        goHome(activity);
    }

    public static void reloadUi(Activity activity) {
        goHome(activity);
    }

    public static void apply(Activity activity) {
        goHome(activity);
    }

    public static void showNoInternet(Activity activity) {
        NetworkUtils.showMessage(activity, 2, activity.getString(R.string.no_internet));
    }

    /** Side in pixels of a square that fits the screen. */
    public static int getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
