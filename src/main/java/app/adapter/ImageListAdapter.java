/*
 * Shows Channel icons as square tiles whose size comes from a screen column count. Each bind sizes
 * the image and its overlay to the same square, loads the icon through ImageLoader with a fixed
 * fallback resource, and attaches a ClickDispatcher to the overlay.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CallbackAdapter;
import app.listeners.ClickDispatcher;
import app.model.Channel;
import common.UiUtils;

import images.ImageLoader;
import images.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import telmedor.pro.R;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final int itemSize;
    public final CallbackAdapter listener;
    public final List items;
    public final boolean portrait;

    public ImageListAdapter(Context context, ArrayList<Channel> list, CallbackAdapter listener) {
        this.items = list;
        this.listener = listener;
        this.portrait = UiUtils.isTvDevice(context);
        // The width is split over 8 columns when isTvDevice reports a TV, and over 6 otherwise.
        int colCount = portrait ? 8 : 6;
        this.itemSize = UiUtils.calculateItemWidth(context, colCount);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.item_webpage, parent, false);
        return new ImageOverlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        ImageOverlayViewHolder holder = (ImageOverlayViewHolder) rawHolder;
        Channel item = (Channel) this.items.get(position);
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail and the overlay get the same itemSize square, so the overlay lies over
        // exactly the area of the image.
        holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));
        holder.overlay.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));

        try {
            String thumb = item.icon;
            if (thumb != null && !thumb.isEmpty()) {
                ImageRequestBuilder msd = ImageLoader.get().load(thumb);
                // On a TV the decode size follows the tile, e.g. 160x160 for an itemSize of 160.
                // Otherwise it is fixed at 300x300.
                msd.data.resize(this.portrait ? this.itemSize : 300, this.portrait ? this.itemSize : 300);
                msd.centerCrop();
                msd.noFade = true;
                msd.placeholder(2131099694);
                msd.error(2131099694);
                msd.into(holder.thumbnail, null);
            } else {
                // A null or empty icon skips loading and shows the fallback directly. Any
                // exception while building the request shows the same fallback.
                holder.thumbnail.setImageResource(2131099694);
            }
        } catch (Exception e) {
            // image loading errors are ignored
            holder.thumbnail.setImageResource(2131099694);
        }
        // A new dispatcher is set on each bind, so a recycled holder does not keep the listener of
        // its earlier item.
        holder.overlay.setOnClickListener(new ClickDispatcher(this, holder, 17));
    }

}
