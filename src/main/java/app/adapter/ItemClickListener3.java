package app.adapter;

import android.view.View;

import app.listeners.CallbackAdapter;

/**
 * Click listener passing the row's adapter position to the owner's callback.
 */
public final class ItemClickListener3 implements View.OnClickListener {

    public final RowAdapter owner;
    public final DetailHolder holder;
    public final int mode;

    /**
     * variation does not change the outcome, because every mode forwards the same position.
     */
    public ItemClickListener3(RowAdapter owner, DetailHolder holder, int variation) {

        this.mode = variation;

        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The position is read at click time, so it follows row moves. It is
        // RecyclerView.NO_POSITION once the holder is unbound. owner.listener must be a
        // CallbackAdapter.
        switch (this.mode) {
            case 0:
                // Pass event to parent owner
                ((CallbackAdapter)owner.listener).onPositionSelected((int)holder.getAbsoluteAdapterPosition());
                return;
            default:
                // Pass event to parent owner
                ((CallbackAdapter)owner.listener).onPositionSelected((int)holder.getAbsoluteAdapterPosition());
                return;
        }
    }

}
