/*
 * Checks the live stream format screen in Robolectric. The test opens SettingFormatActivity and
 * sees "Padrão" checked, then picks the MPEG-TS option and presses view_0422. It then reads
 * live_format from the app preferences and builds a second activity to see the choice checked
 * again.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.SettingFormatActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingFormatActivityTest {

    /**
     * Returns the label of the group's checked button. With nothing checked,
     * getCheckedRadioButtonId gives -1, findViewById returns null and the getText call throws.
     */
    static String checkedLabel(SettingFormatActivity screen) {
        RadioGroup group = screen.findViewById(R.id.radio_group);
        return ((RadioButton) screen.findViewById(group.getCheckedRadioButtonId())).getText().toString();
    }

    @Test
    public void choosingMpegTsIsSavedForThePlayers() {
        SettingFormatActivity screen = Robolectric.buildActivity(SettingFormatActivity.class).setup().get();
        assertEquals("Padrão", checkedLabel(screen));

        RadioButton ts = screen.findViewById(R.id.radio_option_2);
        assertEquals("MPEG-TS (.ts)", ts.getText().toString());
        ts.performClick();
        // The preference is read only after this click, so the value is expected to be written
        // here and not by the radio click alone.
        screen.findViewById(R.id.view_0422).performClick();

        // ExoPlayerLiveActivity and MultipleScreenActivity play ".ts" for live_format 1, else ".m3u8".
        assertEquals(1, ((SharedPreferences) new AppHelper(screen, 15).prefs).getInt("live_format", 0));
        // A freshly built activity shows the option checked, so the screen reads live_format back
        // when it is created and does not reuse the first instance's state.
        assertEquals("MPEG-TS (.ts)", checkedLabel(Robolectric.buildActivity(SettingFormatActivity.class).setup().get()));
    }
}
