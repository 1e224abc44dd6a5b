/*
 * Picks the delayed action by index: 0 redraws the snowfall through updateSnowfall, and any other
 * value shows the loading dialog. Both branches check isFinishing first, so a post that lands
 * after finish has begun does no UI work.
 */
package app.ui.handlers;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.ChristmasActivity;

// Runs a delayed UI action only while the activity is still alive.
public final class ChristmasFinishRunnable implements Runnable {
    public final ChristmasActivity activity;
    public final int index;

    public ChristmasFinishRunnable(ChristmasActivity christmasActivity, int i) {
        this.index = i;
        this.activity = christmasActivity;
    }

    @Override
    public final void run() {
        int i = this.index;
        ChristmasActivity christmasActivity;
        // Every non-zero index, including negatives, takes the loading-dialog branch.
        if (i != 0) {
            christmasActivity = this.activity;
            if (!christmasActivity.isFinishing()) {
                Dialogs.showLoadingDialog(christmasActivity);
                return;
            }
            return;
        }
        christmasActivity = this.activity;
        if (!christmasActivity.isFinishing()) {
            christmasActivity.updateSnowfall();
        }
    }
}
