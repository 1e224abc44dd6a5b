/*
 * Long-pressing a section button on the Ramadan screen offers a reload when that section's date
 * preference is set, through a message dialog whose RamadanSignInCallback reloads the section on
 * confirmation. Action 0 maps to TV (callback 5), 1 to movies (callback 2) and any other value to
 * series (callback 7), and nothing happens when no date is stored.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.RamadanActivity;

public final class RamadanLongClickListener implements View.OnLongClickListener {
    // Selects which section button this listener serves.
    public final int action;
    public final RamadanActivity activity;

    public RamadanLongClickListener(RamadanActivity ramadanActivity, int action) {
        this.action = action;
        this.activity = ramadanActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int action = this.action;
        RamadanActivity ramadanActivity = this.activity;
        switch (action) {
            default: {
                if (!ramadanActivity.settings.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(ramadanActivity, "date_tv", new RamadanSignInCallback(ramadanActivity, 7));
                }
                // Every branch returns false, so the framework treats the long press as unhandled.
                return false;
            }
            case 1: {
                if (!ramadanActivity.settings.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(ramadanActivity, "date_tv", new RamadanSignInCallback(ramadanActivity, 2));
                }
                return false;
            }
            // Case 0 is empty and drops out of the switch to the TV check below.
            case 0: 
        }
        if (ramadanActivity.settings.getPref("date_tv").isEmpty()) return false;
        Dialogs.showMessageDialog(ramadanActivity, "date_tv", new RamadanSignInCallback(ramadanActivity, 5));
        return false;
    }
}
