/*
 * Runnable for the filter-playlist screen. Mode 0 starts a ListLoadTask of type 4 that reports to
 * an OptionsBuilder in mode 29, and any other mode reapplies the activity's current filterType.
 */
package app.listeners;

import options.OptionsBuilder;
import app.iptv.ListLoadTask;
import telmedor.pro.activity.FilterPlaylistActivity;

public final class FilterPlaylistTask2 implements Runnable {
    // Selects which action this instance performs.
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistTask2(FilterPlaylistActivity filterPlaylistActivity, int i) {
        this.mode = i;
        this.activity = filterPlaylistActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.mode) {
            case 0:
                new ListLoadTask(filterPlaylistActivity, 4, new OptionsBuilder(filterPlaylistActivity, 29)).execute();
                return;
            default:
                // FilterPlaylistCallbacks.onRefresh posts this mode to the main looper.
                filterPlaylistActivity.applyFilter(filterPlaylistActivity.filterType);
                return;
        }
    }
}
