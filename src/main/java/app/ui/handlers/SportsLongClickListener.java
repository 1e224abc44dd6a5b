/*
 * Long-pressing a Sports section button offers a reload when that section's date preference is
 * set, through a message dialog whose SportsSignInCallback reloads the section on confirmation.
 * Action 0 maps to TV (callback 5), 1 to movies (callback 4) and any other value to series
 * (callback 2), and nothing happens when no date is stored.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.SportsActivity;

public final class SportsLongClickListener implements View.OnLongClickListener {
    // Selects which section button this listener serves.
    public final int action;
    public final SportsActivity activity;

    public SportsLongClickListener(SportsActivity sportsActivity, int action) {
        this.action = action;
        this.activity = sportsActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int action = this.action;
        SportsActivity sportsActivity = this.activity;
        switch (action) {
            default: {
                if (!sportsActivity.settings.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(sportsActivity, "date_tv", new SportsSignInCallback(sportsActivity, 2));
                }
                // Every branch returns false, so the framework treats the long press as unhandled.
                return false;
            }
            case 1: {
                if (!sportsActivity.settings.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(sportsActivity, "date_tv", new SportsSignInCallback(sportsActivity, 4));
                }
                return false;
            }
            // Case 0 is empty and drops out of the switch to the TV check below.
            case 0: 
        }
        if (sportsActivity.settings.getPref("date_tv").isEmpty()) return false;
        Dialogs.showMessageDialog(sportsActivity, "date_tv", new SportsSignInCallback(sportsActivity, 5));
        return false;
    }
}
