/*
 * Holds a row's title text and wrapper layout, both found once in the constructor.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RelativeLayout container;

    public HeaderHolder(View itemView) {
        super(itemView);

        // The title id is a raw integer rather than an R.id constant; findViewById returns null if
        // the layout lacks it.
        titleView = itemView.findViewById(2131429422);
        container = itemView.findViewById(R.id.settings_item_wrapper_if_channel);
    }
}
