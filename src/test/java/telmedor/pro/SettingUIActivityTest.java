/*
 * Checks the look settings. Tapping the blue card stores theme_page 2. That re-themes an already
 * open SettingActivity from bg_theme_0 to bg_theme_2, themes screens opened later, and raises the
 * blue card's elevation to 8 on reopening. The second test picks transparency 40 in the grid
 * dialog and saves it as the blur radius.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.SettingActivity;
import telmedor.pro.activity.SettingFormatActivity;
import telmedor.pro.activity.SettingUIActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingUIActivityTest {

    /**
     * Returns the resource id the window's decor background was created from. It only works when
     * that background came from a resource.
     */
    static int windowBackground(Activity activity) {
        return shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId();
    }

    @Test
    public void choosingTheBlueThemeReThemesOpenAndLaterScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings activity is opened first and kept open, so that the next step can show it
        // being re-themed while still open.
        assertEquals(R.drawable.bg_theme_0, windowBackground(settings));
        SettingUIActivity screen = Robolectric.buildActivity(SettingUIActivity.class).setup().get();

        screen.findViewById(R.id.blue_card).performClick();
        // The theme change is posted, so the main looper runs it before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((SharedPreferences) new AppHelper(screen, 15).prefs).getInt("theme_page", -1));
        // The same settings instance, never rebuilt, now has the blue theme's background.
        assertEquals(R.drawable.bg_theme_2, windowBackground(settings));
        SettingFormatActivity later = Robolectric.buildActivity(SettingFormatActivity.class).setup().get();
        // The later screen carries the theme on the view with that id rather than on its window.
        assertEquals(R.drawable.bg_theme_2, shadowOf(later.findViewById(2131429124).getBackground()).getCreatedFromResId());
        SettingUIActivity reopened = Robolectric.buildActivity(SettingUIActivity.class).setup().get();
        // The chosen card is raised to 8 and the others stay at 0, both read as soon as the screen
        // is reopened.
        assertEquals(8f, reopened.blueCard.getCardElevation(), 0f);
        assertEquals(0f, reopened.greenCard.getCardElevation(), 0f);
    }

    @Test
    public void theChosenTransparencyIsShownAndSavedForTheDetailScreens() {
        SettingUIActivity screen = Robolectric.buildActivity(SettingUIActivity.class).setup().get();
        // Without a stored value the transparency label shows 10.
        assertEquals("10", screen.themeIndexView.getText().toString());
        screen.findViewById(R.id.change_bg).performClick();
        // Index 2 in the dialog's grid gives 40.
        SettingGeneralActivityTest.pickInGridDialog(2);
        assertEquals("40", screen.themeIndexView.getText().toString());
        screen.findViewById(R.id.save).performClick();
        // DetailsMovieActivity and DetailsSeriesActivity blur their backdrop by getBlurRadius().
        assertEquals(40, new AppHelper(screen, 15).getBlurRadius());
    }
}
