/*
 * Checks the player settings. Hardware decoding is checked by default. Choosing software decoding
 * and saving shows the success layout, stores hardware_decoding as false, and makes a new activity
 * open with software decoding checked.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.SettingPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayerActivityTest {

    @Test
    public void softwareDecodingIsSavedAndShownNextTime() {
        SettingPlayerActivity a = Robolectric.buildActivity(SettingPlayerActivity.class).setup().get();
        // Without a stored value, the hardware option is the one checked.
        assertEquals(R.id.hardware_decoding, ((RadioGroup) a.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        a.findViewById(R.id.soft_decoding).performClick();
        a.findViewById(R.id.save).performClick();

        // The success layout is visible on the same activity, directly after the save click.
        assertEquals(View.VISIBLE, a.findViewById(R.id.saveSuccessLayout).getVisibility());
        assertFalse(((SharedPreferences) new AppHelper(RuntimeEnvironment.getApplication(), 15).prefs).getBoolean("hardware_decoding", true));
        // A second activity built afterwards reflects the stored false by checking soft_decoding.
        SettingPlayerActivity again = Robolectric.buildActivity(SettingPlayerActivity.class).setup().get();
        assertEquals(R.id.soft_decoding, ((RadioGroup) again.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }
}
