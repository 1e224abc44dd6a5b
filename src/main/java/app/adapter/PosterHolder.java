/*
 * Holds a row's title, image and wrapper; ItemListAdapter sets the category name on the title, the
 * cog icon on the image when enabled, and its click listener on the wrapper.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class PosterHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView imageView;
    public final RelativeLayout container;

    public PosterHolder(View itemView) {
        super(itemView);
        // Initialize holder's view references
        this.titleView = itemView.findViewById(R.id.grid_4_item_title);
        this.imageView = itemView.findViewById(R.id.grid_4_item_image);
        this.container = itemView.findViewById(R.id.grid_1_2_item_wrapper);
    }
}
