/*
 * Runs one of three MovieActivity actions chosen by action. Action 0 resets the paging and reload
 * flags and calls checkAndPlay, action 1 reloads the content, and any other value starts a
 * ListLoadTask.
 */
package app.listeners;

import app.iptv.ListLoadTask;
import telmedor.pro.activity.MovieActivity;

public final class MovieActionRunnable implements Runnable {
    public final int action;
    public final MovieActivity activity;

    public MovieActionRunnable(MovieActivity movieActivity, int action) {
        this.action = action;
        this.activity = movieActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MovieActivity movieActivity = this.activity;
                Boolean reset = Boolean.FALSE;
                movieActivity.needsReload = reset;
                movieActivity.adapterCreated = reset;
                movieActivity.pendingRefresh = reset;
                // page is reset to 1 together with the three flags, so the following checkAndPlay
                // starts from the first page.
                movieActivity.page = 1;
                movieActivity.checkAndPlay();
                return;
            case 1:
                this.activity.loadContent();
                return;
            default:
                // The task kind passed is 5 for playlist pages and 2 otherwise; the result comes
                // back through an ActionCallback with action 1.
                new ListLoadTask(this.activity, this.activity.pageType.equals("playlist") ? 5 : 2, new ActionCallback((Object) this.activity, 1)).execute();
                return;
        }
    }
}
