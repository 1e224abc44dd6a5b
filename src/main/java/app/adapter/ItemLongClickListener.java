/*
 * Opens a prompt dialog when a row is long-pressed, building the dialog's task from the adapter
 * and the pressed row. The mode picks the expected types: 0 and 1 treat the owner as a RowAdapter
 * with a DetailHolder, and any other value as a MultiTypeAdapter with an InfoViewHolder. A mode
 * that does not match the actual types ends in a ClassCastException.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.Dialogs;
import app.listeners.DataTask;
import tasks.AdapterTask;

/**
 * Long click listener for rows, opens a dialog with an action for the pressed row.
 */

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    public ItemLongClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int variation) {

        this.mode = variation;

        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        switch (this.mode) {
            case 0:
                {
                    final RowAdapter a = (RowAdapter) owner;
                    // The position is read at press time from getAbsoluteAdapterPosition, which
                    // can be RecyclerView.NO_POSITION (-1) if the holder is not bound to a
                    // position.
                    final DetailHolder h = (DetailHolder) holder;
                    // Show the dialog for the pressed row
                    Dialogs.showPromptDialog((Context) ((RowAdapter)owner).context, new AdapterTask(a, h.getAbsoluteAdapterPosition(), 3));
                    break;
                }
            case 1:
                {

                    final RowAdapter a = (RowAdapter) owner;
                    final DetailHolder h = (DetailHolder) holder;
                    // Show the dialog for the pressed row
                    Dialogs.showPromptDialog((Context) ((RowAdapter)owner).context, new AdapterTask(a, h.getAbsoluteAdapterPosition(), 3));
                    break;

                }
            default:
                {
                    // Here the adapter's source field is used as the dialog's Context, and the
                    // holder itself goes to DataTask instead of a position.
                    final MultiTypeAdapter a = (MultiTypeAdapter) owner;
                    final InfoViewHolder h = (InfoViewHolder) holder;
                    // Show the dialog for the pressed row
                    Dialogs.showPromptDialog((Context) ((MultiTypeAdapter)owner).source, new DataTask(a, h, 2));
                    break;
                }
        }
        // Returning false leaves the long press unconsumed, so Android may still handle the
        // release as a normal click.
        return false;
    }
}
