/*
 * Checks the general settings screen. A stored movie_limit and the defaults (live limit 20,
 * autoplay on) appear on opening. The test then changes the agent text, the autoplay box and the
 * live limit and presses save, and reads every value back through AppHelper. pickInGridDialog and
 * firstRadio drive the option dialog held by Dialogs.currentDialog, and SettingUIActivityTest
 * reuses them. They must run while that dialog is open.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.Dialogs;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.SettingGeneralActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingGeneralActivityTest {

    /** Picks the option at index in Dialogs' grid dialog, as a person taps it, and confirms. */
    static void pickInGridDialog(int index) {
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out. The
        // list is first measured and laid out at a fixed 1000 by 2000 pixels, and a row beyond
        // that area would give a null holder.
        RecyclerView list = Dialogs.currentDialog.findViewById(2131428896);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        // A row is either a RadioButton itself or a layout that holds one somewhere below it.
        View option = holder.itemView instanceof RadioButton ? holder.itemView : firstRadio((ViewGroup) holder.itemView);
        option.performClick();
        // The option is only marked by the tap; this second click on the dialog's other control
        // confirms it.
        Dialogs.currentDialog.findViewById(2131429386).performClick();
    }

    /**
     * Searches depth-first and returns the first RadioButton under group, or null if there is
     * none. A nested group that holds one is searched twice: once to test it and once to return
     * the result.
     */
    static View firstRadio(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) return child;
            if (child instanceof ViewGroup && firstRadio((ViewGroup) child) != null) return firstRadio((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void showsTheStoredValuesAndSavesTheChanges() {
        // movie_limit is stored before the screen is built, so its first display shows 35.
        // live_limit is left unset, and the screen falls back to 20.
        AppHelper stored = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        ((SharedPreferences.Editor) stored.editor).putInt("movie_limit", 35).commit();
        SettingGeneralActivity screen = Robolectric.buildActivity(SettingGeneralActivity.class).setup().get();
        assertEquals("35", ((TextView) screen.findViewById(R.id.movie_limit)).getText().toString());
        assertEquals("20", ((TextView) screen.findViewById(R.id.live_limit)).getText().toString());
        CheckBox autoplay = screen.findViewById(R.id.auto_play_btn);
        assertEquals(true, autoplay.isChecked());

        ((EditText) screen.findViewById(R.id.GoogleAgent)).setText("MeuPlayer/2.0");
        autoplay.performClick();
        // The down control opens the grid dialog. Picking index 4 there turns the shown live limit
        // from 20 into 50.
        screen.findViewById(R.id.live_limit_down).performClick();
        pickInGridDialog(4);
        assertEquals("50", ((TextView) screen.findViewById(R.id.live_limit)).getText().toString());
        // Nothing is checked in storage before save. movie_limit must still be 35 afterwards
        // because it was never touched.
        screen.findViewById(R.id.save).performClick();

        AppHelper prefs = new AppHelper(screen, 15);
        assertEquals("MeuPlayer/2.0", prefs.getAgentName());
        assertFalse(((SharedPreferences) prefs.prefs).getBoolean("is_autoplay_epg", true));
        assertEquals(50, ((SharedPreferences) prefs.prefs).getInt("live_limit", 0));
        assertEquals(35, ((SharedPreferences) prefs.prefs).getInt("movie_limit", 0));
    }
}
