/*
 * Keeps references to a row's title, subtitle, time text, icon and two layouts, looked up once
 * when the holder is created. ItemLongClickListener reads this holder's adapter position when a
 * RowAdapter row is long-pressed.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class DetailHolder extends RecyclerView.ViewHolder {


    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout footerLayout;

    public DetailHolder(View itemView) {
        super(itemView);
        // The title is looked up by a raw integer id, unlike the other fields' R.id constants; it
        // must match an id in the inflated layout, or findViewById returns null.
        this.titleView = itemView.findViewById(2131429419);
        this.subtitleView = itemView.findViewById(R.id.settings_item_subtitle);
        this.timeView = itemView.findViewById(R.id.settings_item_transparent_overlay_title);
        this.imageView = itemView.findViewById(R.id.settings_item_icon);
        this.overlayLayout = itemView.findViewById(R.id.settings_item_text_layout);
        this.footerLayout = itemView.findViewById(R.id.settings_item_wrapper_if_channel);
    }
}
