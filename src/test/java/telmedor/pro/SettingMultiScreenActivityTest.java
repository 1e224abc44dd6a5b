/*
 * Checks the multi-screen settings. The layout icon starts as fiveteen_screen. Picking an option
 * in the dialog and turning off the is_screen switch, then saving, stores screen_data 2 and
 * is_screen false, and the icon changes to single_screen.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import app.dialog.Dialogs;
import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.SettingMultiScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingMultiScreenActivityTest {

    /**
     * Returns the resource id the ImageView's drawable was created from, as Robolectric's shadow
     * records it, so icons can be compared as R.drawable values.
     */
    static int icon(SettingMultiScreenActivity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.screen_data)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedLayoutAndSwitchAreShownAndSaved() {
        SettingMultiScreenActivity screen = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
        assertEquals(R.drawable.fiveteen_screen, icon(screen));

        screen.findViewById(R.id.screen_setting).performClick();
        // The dialog's option is tapped while the dialog is current.
        Dialogs.currentDialog.findViewById(2131428273).performClick();
        // Runs what that tap posted to the main looper before the switch and save are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.is_screen_btn).performClick();
        screen.findViewById(R.id.save).performClick();

        SharedPreferences prefs = (SharedPreferences) new AppHelper(screen, 15).prefs;
        // MultipleScreenActivity opens with one screen for 2, else with four.
        assertEquals(2, prefs.getInt("screen_data", 5));
        // The icon is read from the same activity right after save, so the screen updates it
        // itself without being rebuilt.
        assertEquals(R.drawable.single_screen, icon(screen));
        assertFalse(prefs.getBoolean("is_screen", true));
    }
}
