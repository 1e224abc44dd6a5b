/*
 * Checks the time format screen and its effect on the EPG list. epgTimeShown builds a
 * HomeContentAdapter with the stored getTimeFormat value and one EpgEntry, and returns the bound
 * row's time text. That text has AM/PM while 12 horas is chosen. After choosing 24 horas and
 * saving, the text loses AM/PM, getTimeFormat is false and the reopened screen checks the 24-hour
 * option.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeContentAdapter;
import app.prefs.AppHelper;

import java.util.Collections;

import models.EpgEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.SettingTimeFormatActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingTimeFormatActivityTest {

    /** The time range that an EPG list shows with the stored setting, as EPGOneActivity builds it. */
    static String epgTimeShown() {
        // A new AppHelper is made on each call, so the value is read from storage as it stands
        // now.
        AppHelper settings = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        HomeContentAdapter adapter = new HomeContentAdapter(Boolean.valueOf(settings.getTimeFormat()),
                Collections.singletonList(new EpgEntry("Jornal", "1735736700", "1735740300")));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // bindViewHolder fills the row the same way a RecyclerView would, without any layout pass.
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(0x7f0b0366)).getText().toString();
    }

    @Test
    public void choosing24HoursIsShownCheckedAndSavedForTheEpg() {
        SettingTimeFormatActivity screen = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
        RadioGroup group = screen.findViewById(R.id.radio_group);
        assertEquals("12 horas", ((RadioButton) screen.findViewById(group.getCheckedRadioButtonId())).getText().toString());
        // The shown text doubles as the failure message. A true time format gives the AM/PM shape.
        assertTrue(epgTimeShown(), epgTimeShown().matches("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M"));

        // The 24-hour option uses the id hardware_decoding, the same id name that
        // SettingPlayerActivityTest uses for its radio option.
        RadioButton hours24 = screen.findViewById(R.id.hardware_decoding);
        assertEquals("24 horas", hours24.getText().toString());
        hours24.performClick();
        screen.findViewById(R.id.save).performClick();

        // false is what the 24-hour choice stores, and epgTimeShown then gives plain HH:MM -
        // HH:MM.
        assertFalse(new AppHelper(screen, 15).getTimeFormat());
        assertTrue(epgTimeShown(), epgTimeShown().matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        SettingTimeFormatActivity reopened = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
        assertEquals(R.id.hardware_decoding, ((RadioGroup) reopened.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }
}
