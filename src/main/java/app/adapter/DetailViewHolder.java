/*
 * Keeps the four text views and the enclosing layout of a detail row, found once by id so binding
 * code only has to set their contents.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final RelativeLayout container;
    public final TextView durationView;
    public final TextView infoView;
    /**
     * Lookups run against the given row view. An id absent from that layout gives a null field
     * rather than an exception.
     */
    public DetailViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.txtmovietitle);
        this.subtitleView = (TextView) view.findViewById(R.id.txtmovielanguage);
        this.durationView = (TextView) view.findViewById(R.id.txtrating);
        this.infoView = (TextView) view.findViewById(R.id.txtCategory);
        this.container = (RelativeLayout) view.findViewById(R.id.my_class);
    }
}
