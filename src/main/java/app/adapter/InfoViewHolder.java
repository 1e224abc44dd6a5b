/*
 * Caches a name label, a URL label, an image and a button layout for one row. ItemClickListener2
 * reads this holder's current adapter position to find the clicked FavoriteItem.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;
    /**
     * Each lookup runs once, and a missing id leaves its field null.
     */
    public InfoViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.nametxt);
        this.subtitleView = (TextView) view.findViewById(R.id.txturlname);
        this.icon = (ImageView) view.findViewById(R.id.img);
        this.container = (LinearLayout) view.findViewById(R.id.imgSquarebtn);
    }
}
