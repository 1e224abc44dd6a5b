/*
 * Caches a row's count label and its enclosing layout, looked up by id once so binds only change
 * their content.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final RelativeLayout container;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txtmovieCounts);
        this.container = (RelativeLayout) view.findViewById(R.id.relativeSeekbar);
    }

}
