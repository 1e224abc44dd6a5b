/*
 * Looks up a list row's title, icon and container once, in the constructor, so binding code can
 * read them from final fields.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class SimpleHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final ImageView iconView;
    public final TextView titleView;

    public SimpleHolder(final View view) {
        super(view);
        // These casts fail if the layout holds views of other types under these ids.
        this.titleView = (TextView) view.findViewById(R.id.item_title);
        this.iconView = (ImageView) view.findViewById(R.id.item_icon);
        this.container = (RelativeLayout) view.findViewById(R.id.container_rl);
    }
}
