/*
 * Click handler for the filter-playlist screen. Mode 0 closes it, and any other mode opens the
 * order-type dialog with argument 1 and a FilterPlaylistCallbacks in mode 1 as its listener, so
 * the dialog's events reach the activity through those callbacks.
 */
package app.listeners;

import android.view.View;

import app.dialog.Dialogs;
import telmedor.pro.activity.FilterPlaylistActivity;

public final class FilterPlaylistClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity filterPlaylistActivity, int i) {
        this.mode = i;
        this.activity = filterPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (i) {
            case 0: {
                filterPlaylistActivity.finish();
                return;
            }
            default: {
                Dialogs.showOrderTypeDialog(filterPlaylistActivity, 1, new FilterPlaylistCallbacks(filterPlaylistActivity, 1));
                return;
            }
        }
    }
}
