/*
 * Runs one of three LiveTvActivity tasks chosen by the type code. The tasks reset the reload flags
 * and page before checkAndPlay, reload channels, or start a ListLoadTask whose result goes to an
 * ActionCallback of type 0.
 */
package app.listeners;

import telmedor.pro.activity.LiveTvActivity;
import app.iptv.ListLoadTask;

public final class LiveTvRunnable implements Runnable {
    // Selects which task this runnable performs
    public final int type;
    public final LiveTvActivity activity;

    public LiveTvRunnable(LiveTvActivity liveTvActivity, int type) {
        this.type = type;
        this.activity = liveTvActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        LiveTvActivity liveTvActivity = this.activity;
        switch (type) {
            case 0:
                // The three flags and the page go back to their starting values before
                // checkAndPlay is called, so it sees the reset state.
                liveTvActivity.needsReload = Boolean.FALSE;
                liveTvActivity.adapterCreated = Boolean.FALSE;
                liveTvActivity.selectionFlag = Boolean.FALSE;
                liveTvActivity.page = 1;
                liveTvActivity.checkAndPlay();
                return;
            case 1:
                liveTvActivity.loadChannels();
                return;
            default:
                // A pageType of exactly "playlist" selects loader mode 4 and any other value
                // selects mode 1; pageType must not be null.
                new ListLoadTask(liveTvActivity, liveTvActivity.pageType.equals("playlist") ? 4 : 1, new ActionCallback((Object) liveTvActivity, 0)).execute();
                return;
        }
    }
}
