/*
 * Long-press handler for the three content tiles. It offers a reload confirmation when the
 * category has a stored date and does nothing otherwise. Code 0 is live TV, 1 is movies and any
 * other value is series.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.OneUIActivity;

public final class OneUiLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final OneUIActivity activity;

    public OneUiLongClickListener(OneUIActivity oneUIActivity, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        OneUIActivity oneUIActivity = this.activity;
        switch (this.action) {
            case 0:
                if (!oneUIActivity.appHelper.getPref("date_tv").isEmpty()) {
                    // Callback codes 6, 5 and 4 make the confirm reload live TV, movies and series
                    // respectively.
                    Dialogs.showMessageDialog(oneUIActivity, "date_tv", new OneUiCallback(oneUIActivity, 6));
                }
                break;
            case 1:
                if (!oneUIActivity.appHelper.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(oneUIActivity, "date_movies", new OneUiCallback(oneUIActivity, 5));
                }
                break;
            default:
                if (!oneUIActivity.appHelper.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(oneUIActivity, "date_series", new OneUiCallback(oneUIActivity, 4));
                }
                break;
        }
        // Returning false reports the long press as not consumed, whichever branch ran.
        return false;
    }
}
