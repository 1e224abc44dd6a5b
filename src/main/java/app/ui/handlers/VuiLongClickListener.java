/*
 * Long presses on the three section tiles offer a resync: when the section already has a stored
 * date, a confirm dialog is shown whose VuiActionCallback maps tile 0 to TV, 1 to movies and any
 * other to series, through callback modes 3, 4 and 2.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.VUIActivity;

public final class VuiLongClickListener implements View.OnLongClickListener {

    private final VUIActivity activity;
    private final int mode;

    public VuiLongClickListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        switch (mode) {
            case 0:
                if (!activity.settings.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new VuiActionCallback(activity, 3));
                }
                break;

            case 1:
                if (!activity.settings.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new VuiActionCallback(activity, 4));
                }
                break;

            default:
                if (!activity.settings.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new VuiActionCallback(activity, 2));
                }
                break;
        }

        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
