package app.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

/**
 * A row of GenericListAdapter's track or option list: the label and the selected-mark icon.
 * ChoiceViewHolder is the same row under the name the track list casts to.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView.Adapter adapter;
    public final TextView title;
    public final ImageView icon;

    public OptionViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (TextView) view.findViewById(R.id.option_title);
        this.icon = (ImageView) view.findViewById(R.id.option_icon);
    }
}
