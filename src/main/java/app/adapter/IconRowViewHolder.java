/*
 * Caches the icon, header text and surrounding layout of one icon row, found by id once so later
 * binds reuse them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class IconRowViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView titleView;
    public final LinearLayout container;

    public IconRowViewHolder(View view) {
        super(view);
        // A missing id leaves the field null. The cast fails only if the found view has another
        // type.
        this.icon = (ImageView) view.findViewById(R.id.imgmovie);
        this.titleView = (TextView) view.findViewById(R.id.txtHeader);
        this.container = (LinearLayout) view.findViewById(R.id.linear2);
    }

}
