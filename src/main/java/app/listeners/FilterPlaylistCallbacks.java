/*
 * Passes list, dialog and refresh events of the filter-playlist screen back to
 * FilterPlaylistActivity, with the mode choosing the behaviour for each callback. Item clicks
 * either defer to FilterPlaylistTask or return the chosen channel's stream id. Retries rebuild the
 * list, and refreshes reapply the current filter through FilterPlaylistTask2 mode 1.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.adapter.IndexCallback;
import app.adapter.PositionListener;
import app.dialog.PlaybackListener;
import app.dialog.PlayerListener;
import app.model.Channel;
import telmedor.pro.activity.FilterPlaylistActivity;

public final class FilterPlaylistCallbacks implements PlayerListener, PlaybackListener, PositionListener, IndexCallback {
    // Selects which action this instance performs.
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallbacks(FilterPlaylistActivity filterPlaylistActivity, int i) {
        this.mode = i;
        this.activity = filterPlaylistActivity;
    }

    @Override
    public final void onItemClick(int i) {
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.mode) {
            case 2: {
                // Posting with zero delay on the main looper defers the work until the current
                // event has finished dispatching.
                new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(filterPlaylistActivity, i, 1), 0);
                return;
            }
            default: {
                // i must be a valid index into channelList. The stream id goes back with result
                // code -1 (RESULT_OK), and the screen closes.
                filterPlaylistActivity.setResult(-1, new Intent().putExtra("stream_id", ((Channel) filterPlaylistActivity.channelList.get(i)).streamId));
                filterPlaylistActivity.finish();
                return;
            }
        }
    }

    @Override
    public final void onRetry() {
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.mode) {
            case 0: {
                filterPlaylistActivity.refreshList();
                return;
            }
            default: {
                filterPlaylistActivity.refreshList();
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask2(this.activity, 1), 0);
    }
}
