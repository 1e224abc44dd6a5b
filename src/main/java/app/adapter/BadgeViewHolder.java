/*
 * Caches the four views of one list row in fields, so an adapter binding the row reads them
 * directly instead of searching the view tree on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView badge;
    public final TextView titleView;
    public final LinearLayout container;
    /**
     * Each lookup runs once per row view. An id missing from the layout leaves its field null.
     */
    public BadgeViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txtbtnBefore);
        this.thumbnail = (ImageView) view.findViewById(2131428220);
        this.badge = (ImageView) view.findViewById(R.id.soundwavegif);
        this.container = (LinearLayout) view.findViewById(R.id.relativeLayout_main);
    }
}
