/*
 * Handles a long press on a poster row by opening a prompt dialog in the adapter's context,
 * handing it the adapter, holder and entry captured when the row was bound.
 */
package app.adapter;

import android.view.View;
import app.dialog.Dialogs;
import model.DownloadEntry;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final PosterListAdapter adapter;
    public final PosterViewHolder holder;
    public final DownloadEntry item;

    public ItemLongClickListener2(PosterListAdapter posterListAdapter, PosterViewHolder posterViewHolder, DownloadEntry downloadEntry) {
        this.adapter = posterListAdapter;
        this.holder = posterViewHolder;
        this.item = downloadEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        PosterListAdapter posterListAdapter = this.adapter;
        Dialogs.showPromptDialog(posterListAdapter.context, new O3.C_2(posterListAdapter, this.holder, this.item, 7));
        // Returning false leaves the long press unconsumed, so the container's click listener can
        // still fire when the finger lifts.
        return false;
    }
}
