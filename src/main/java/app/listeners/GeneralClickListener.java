/*
 * Handles clicks on the general settings screen. Mode 0 closes it, mode 1 opens a grid dialog of
 * movie limits, and any other mode opens the same dialog for channel limits. Each dialog lists six
 * choices, preselects the value stored in preferences (default 20), and hands the pick to a
 * LimitSelectionListener whose mode matches the limit type. The picked value is later written to
 * preferences by ClickActions from the activity field.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import app.dialog.Dialogs;
import app.model.Option;
import telmedor.pro.R;
import telmedor.pro.activity.SettingGeneralActivity;

public final class GeneralClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingGeneralActivity activity;

    public GeneralClickListener(SettingGeneralActivity activity, int optionMode) {
        this.mode = optionMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // Choices are 10 to 50 in steps of 10, plus 55. Each label is the number followed
                // by the localized movies string.
                java.util.ArrayList<Option> optionArrayList = new ArrayList<>();
                optionArrayList.add(new Option(10, "10 " + activity.getString(R.string.movies)));
                optionArrayList.add(new Option(20, "20 " + activity.getString(R.string.movies)));
                optionArrayList.add(new Option(30, "30 " + activity.getString(R.string.movies)));
                optionArrayList.add(new Option(40, "40 " + activity.getString(R.string.movies)));
                optionArrayList.add(new Option(50, "50 " + activity.getString(R.string.movies)));
                optionArrayList.add(new Option(55, "55 " + activity.getString(R.string.movies)));
                // The preselected value comes from the SharedPreferences in activity.prefs.prefs,
                // so a limit picked but not yet saved is not preselected next time.
                // LimitSelectionListener mode 1 updates movieLimit.
                Dialogs.showGridDialog(activity, optionArrayList, ((SharedPreferences) activity.prefs.prefs).getInt("movie_limit", 20), activity.getString(R.string.manage_content_limit), new LimitSelectionListener(activity, 1));
                return;
            }
            default: {
                java.util.ArrayList<Option> optionArrayList2 = new ArrayList<>();
                optionArrayList2.add(new Option(10, "10 " + activity.getString(R.string.channels)));
                optionArrayList2.add(new Option(20, "20 " + activity.getString(R.string.channels)));
                optionArrayList2.add(new Option(30, "30 " + activity.getString(R.string.channels)));
                optionArrayList2.add(new Option(40, "40 " + activity.getString(R.string.channels)));
                optionArrayList2.add(new Option(50, "50 " + activity.getString(R.string.channels)));
                optionArrayList2.add(new Option(55, "55 " + activity.getString(R.string.channels)));
                // LimitSelectionListener mode 0 updates liveLimit.
                Dialogs.showGridDialog(activity, optionArrayList2, ((SharedPreferences) activity.prefs.prefs).getInt("live_limit", 20), activity.getString(R.string.manage_content_limit), new LimitSelectionListener(activity, 0));
                return;
            }
        }
    }
}
