package app.player.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of GenericListAdapter's track list: OptionViewHolder (the label and the selected-mark
 * icon) under the name the track list casts to.
 */
public final class ChoiceViewHolder extends OptionViewHolder {

    public ChoiceViewHolder(RecyclerView.Adapter adapter, View view) {
        super(adapter, view);
    }
}
