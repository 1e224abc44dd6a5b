/*
 * Holds the title text and layout of a channel row, both found once in the constructor by their
 * R.id values.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class LabelHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RelativeLayout layout;

    public LabelHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.channels_row_channel_title);
        layout = itemView.findViewById(R.id.channels_row_channel_layout);
    }
}
