/*
 * Runnable for the home screen's catalogue loading steps, with the action code choosing the step.
 * Codes 0, 2 and 4 close the progress dialog and report result "1" for movies, series or live TV.
 * Codes 1, 3 and 5 log a timeout for a category and queue code 8, 6 or 7, which starts that
 * category's CatalogLoadTask.
 */
package app.ui.handlers;

import app.iptv.CatalogLoadTask;

import app.listeners.MultiCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.CallbackHandler;

import app.preload.DataPreloader;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.OneUIActivity;

public final class OneUiRunnable implements Runnable {
    public final int action;
    public final OneUIActivity activity;

    public OneUiRunnable(OneUIActivity oneUIActivity, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OneUIActivity oneUIActivity = this.activity;
        switch (this.action) {
            case 0:
                oneUIActivity.progressDialog.dismiss();
                // The dialog is dismissed before the result call, so the result handler runs with
                // the dialog already closed.
                oneUIActivity.onMoviesResult("1", "");
                return;
            case 1:
                DataPreloader.warnTimeout("movies");
                // The reload goes through runOnUiThread: it runs immediately when already on the
                // UI thread and is posted otherwise.
                oneUIActivity.runOnUiThread(new OneUiRunnable(oneUIActivity, 8));
                return;
            case 2:
                oneUIActivity.progressDialog.dismiss();
                oneUIActivity.onSeriesResult("1", "");
                return;
            case 3:
                DataPreloader.warnTimeout("series");
                oneUIActivity.runOnUiThread(new OneUiRunnable(oneUIActivity, 6));
                return;
            case 4:
                oneUIActivity.progressDialog.dismiss();
                oneUIActivity.onLiveTvResult("1", "");
                return;
            case 5:
                DataPreloader.warnTimeout("live");
                oneUIActivity.runOnUiThread(new OneUiRunnable(oneUIActivity, 7));
                return;
            case 6:
                // Task kind 2 with callback code 10 loads series, kind 0 with 15 loads live TV,
                // and kind 1 with 11 loads movies.
                new CatalogLoadTask(oneUIActivity, new CallbackDispatcher(oneUIActivity, 10), 2).start();
                return;
            case 7:
                new CatalogLoadTask(oneUIActivity, new CallbackHandler(oneUIActivity, 15), 0).start();
                return;
            case 8:
                new CatalogLoadTask(oneUIActivity, new MultiCallback(oneUIActivity, 11), 1).start();
                return;
            default:
                // The isFinishing check keeps a loading dialog from being shown on an activity
                // that is being torn down.
                if (!oneUIActivity.isFinishing()) {
                    Dialogs.showLoadingDialog(oneUIActivity);
                }
                return;
        }
    }

    public OneUiRunnable(OneUIActivity oneUIActivity, DataPreloader dataPreloader, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }
}
