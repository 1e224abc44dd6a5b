/*
 * Holds the image and the view laid over it for one tile. ImageListAdapter sizes both to the same
 * square and attaches clicks to the overlay.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class ImageOverlayViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final View overlay;
    public ImageOverlayViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.imgwatermark);
        this.overlay = view.findViewById(2131428012);
    }
}
