/*
 * Long-pressing a content button of ChristmasActivity offers a refresh. Index 0 covers live TV, 1
 * covers movies and every other value covers series. A dialog appears only when that set's stored
 * date is non-empty. Its ChristmasCallback (4, 6 or 7) reloads the same set on confirm; 7 reaches
 * series through the default branch.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.ChristmasActivity;

public final class ChristmasLongClickListener implements View.OnLongClickListener {
    public final ChristmasActivity activity;
    public final int index;

    public ChristmasLongClickListener(ChristmasActivity christmasActivity, int i) {
        this.index = i;
        this.activity = christmasActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.index;
        ChristmasActivity christmasActivity;
        if (i == 0) {
            christmasActivity = this.activity;
            if (!christmasActivity.appSettings.getPref("date_tv").isEmpty()) {
                Dialogs.showMessageDialog(christmasActivity, "date_tv", new ChristmasCallback(christmasActivity, 4));
            }
        } else if (i != 1) {
            christmasActivity = this.activity;
            if (!christmasActivity.appSettings.getPref("date_series").isEmpty()) {
                Dialogs.showMessageDialog(christmasActivity, "date_tv", new ChristmasCallback(christmasActivity, 7));
            }
        } else {
            christmasActivity = this.activity;
            if (!christmasActivity.appSettings.getPref("date_movies").isEmpty()) {
                Dialogs.showMessageDialog(christmasActivity, "date_tv", new ChristmasCallback(christmasActivity, 6));
            }
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still follow it.
        return false;
    }
}
