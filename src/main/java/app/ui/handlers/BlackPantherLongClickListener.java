/*
 * Long-pressing a content button of BlackPantherActivity offers a refresh. Index 0 covers live TV,
 * 1 covers movies and every other value covers series. A dialog appears only when that set's
 * stored date is non-empty. Its BlackPantherCallback (7, 3 or 2) reloads the same set on confirm.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.BlackPantherActivity;

public final class BlackPantherLongClickListener implements View.OnLongClickListener {
    public final BlackPantherActivity activity;
    public final int index;

    public BlackPantherLongClickListener(BlackPantherActivity blackPantherActivity, int i) {
        this.index = i;
        this.activity = blackPantherActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.index;
        BlackPantherActivity blackPantherActivity;
        if (i == 0) {
            blackPantherActivity = this.activity;
            if (!blackPantherActivity.prefs.getPref("date_tv").isEmpty()) {
                Dialogs.showMessageDialog(blackPantherActivity, "date_tv", new BlackPantherCallback(blackPantherActivity, 7));
            }
        } else if (i != 1) {
            blackPantherActivity = this.activity;
            if (!blackPantherActivity.prefs.getPref("date_series").isEmpty()) {
                Dialogs.showMessageDialog(blackPantherActivity, "date_tv", new BlackPantherCallback(blackPantherActivity, 2));
            }
        } else {
            blackPantherActivity = this.activity;
            if (!blackPantherActivity.prefs.getPref("date_movies").isEmpty()) {
                Dialogs.showMessageDialog(blackPantherActivity, "date_tv", new BlackPantherCallback(blackPantherActivity, 3));
            }
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still follow it.
        return false;
    }
}
