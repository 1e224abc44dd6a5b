/*
 * Shows poster cards in one of two modes, fixed by the constructor that is called. Mode 0 binds
 * MovieItem entries into ChannelCardHolder, and mode 1 binds SeriesItem entries into
 * ExtendedCardViewHolder. Both modes use the same poster layout and size cards from a screen
 * column count. Both honour the "ui_card_title" preference, load images through Glide at half the
 * card size with ic_tv as the fallback, and hand clicks on the overlay to a ClickDispatcher.
 * Create, bind and recycle all switch on mode. Recycling clears the Glide request, and mode 1 also
 * cancels through ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import app.listeners.CallbackHandler;
import app.listeners.ClickDispatcher;
import app.model.MovieItem;
import app.model.SeriesItem;
import common.UiUtils;

import images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import telmedor.pro.R;

public final class MediaCardAdapter extends RecyclerView.Adapter {

    /**
     * Final, and set to 0 or 1 by the constructor chosen, so create, bind and recycle always cast
     * the holder to the same class.
     */
    public final int mode;
    public final List items;
    public final Object listener;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Whether the name line is shown. It is read once here, so a later preference change applies
     * only to adapters created afterwards.
     */
    public final Boolean showTitle;

    public MediaCardAdapter(Context ctx, ArrayList<MovieItem> list, ItemClickListener listener) {
        this.mode = 0;
        this.items = list;
        this.listener = listener;
        boolean isTV = UiUtils.isTvDevice(ctx);
        new CallbackHandler(ctx);
        SharedPreferences prefs = ctx.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
        prefs.edit();
        this.showTitle = prefs.getBoolean("ui_card_title", true);
        // The width is split over 8 columns on a TV and over 7 elsewhere. The height is 1.15 times
        // the width, truncated, e.g. width 150 gives 172 and width 137 gives 157.
        int colCount = isTV ? 8 : 7;
        this.itemWidth = UiUtils.calculateItemWidth(ctx, colCount);
        this.itemHeight = (int) (this.itemWidth * 1.15);
        // getItemId returns the position, so an item's id shifts when items before it are inserted
        // or removed.
        setHasStableIds(true);
    }

    public MediaCardAdapter(Context ctx, ArrayList<SeriesItem> list, ItemSelectionListener listener) {
        this.mode = 1;
        this.items = list;
        this.listener = listener;
        boolean isTV = UiUtils.isTvDevice(ctx);
        new CallbackHandler(ctx);
        SharedPreferences prefs = ctx.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
        prefs.edit();
        this.showTitle = prefs.getBoolean("ui_card_title", true);
        int colCount = isTV ? 8 : 7;
        this.itemWidth = UiUtils.calculateItemWidth(ctx, colCount);
        this.itemHeight = (int) (this.itemWidth * 1.15);
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        return switch (mode) {
            case 0 -> position;
            default -> position;
        };
    }

    @Override
    public int getItemCount() {
        return switch (mode) {
            case 0 -> items.size();
            default -> items.size();
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Both modes build the view from R.layout.item_poster, so that layout must contain the ids
        // that both holder classes look up.
        switch (mode) {
            case 0: {
                View view = androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.item_poster, parent, false);
                return new ChannelCardHolder(view);
            }

            default: {
                View view = androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.item_poster, parent, false);
                return new ExtendedCardViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        switch (mode) {
            case 0: {
                ChannelCardHolder holder = (ChannelCardHolder) rawHolder;
                MovieItem item = (MovieItem) this.items.get(position);
                holder.logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image and the overlay share itemWidth by itemHeight, so the overlay, which
                // carries the click listener, lies over the same area as the poster.
                holder.logoView.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
                holder.overlayView.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));

                holder.descriptionView.setVisibility(Boolean.TRUE.equals(this.showTitle) ? View.VISIBLE : View.GONE);
                String subtitle = item.name;
                String name = item.rating;
                holder.descriptionView.setText(subtitle);
                // The rating row is hidden only when the rating is exactly "0". An empty rating
                // still shows the row, with empty text.
                if (!name.isEmpty() && name.equals("0")) {
                    holder.buttonRow.setVisibility(View.GONE);
                } else {
                    holder.nameView.setText(name);
                    holder.buttonRow.setVisibility(View.VISIBLE);
                }

                try {
                    String thumb = item.icon;
                    if (thumb != null && !thumb.isEmpty()) {
                        // Glide decodes at half the card size, e.g. 75x86 pixels for a 150x172
                        // card, and shows ic_tv while loading and on failure.
                        RequestBuilder<?> req = Glide.with(holder.logoView.getContext())
                                .load(thumb)
                                .override(itemWidth / 2, itemHeight / 2)
                                .centerCrop()
                                .placeholder(R.drawable.ic_tv)
                                .error(R.drawable.ic_tv);
                        req.into(holder.logoView);

                    } else {
                        // A null or empty icon URL shows ic_tv directly. An exception while
                        // building the request is swallowed, and the view keeps whatever it showed
                        // before.
                        holder.logoView.setImageResource(R.drawable.ic_tv);
                    }
                } catch (Exception e) {
                    // image loading errors are ignored
                }
                // A new dispatcher is attached on each bind, so a recycled holder never keeps its
                // earlier item's listener.
                holder.overlayView.setOnClickListener(new ClickDispatcher(this, holder, 15));
                break;
            }

            default: {
                ExtendedCardViewHolder holder = (ExtendedCardViewHolder) rawHolder;
                // Series mode follows the same steps as mode 0, but reads the cover instead of the
                // icon and uses the ExtendedCardViewHolder views.
                SeriesItem item = (SeriesItem) this.items.get(position);
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
                holder.overlay.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));

                holder.subtitleView.setVisibility(Boolean.TRUE.equals(this.showTitle) ? View.VISIBLE : View.GONE);
                String subtitle = item.name;
                String name = item.rating;
                holder.subtitleView.setText(subtitle);
                if (!name.isEmpty() && name.equals("0")) {
                    holder.container.setVisibility(View.GONE);
                } else {
                    holder.titleView.setText(name);
                    holder.container.setVisibility(View.VISIBLE);
                }

                try {
                    String thumb = item.cover;
                    if (thumb != null && !thumb.isEmpty()) {
                        RequestBuilder<?> req = Glide.with(holder.thumbnail.getContext())
                                .load(thumb)
                                .override(itemWidth / 2, itemHeight / 2)
                                .centerCrop()
                                .placeholder(R.drawable.ic_tv)
                                .error(R.drawable.ic_tv);
                        req.into(holder.thumbnail);

                    } else {
                        holder.thumbnail.setImageResource(R.drawable.ic_tv);
                    }
                } catch (Exception e) {
                    // image loading errors are ignored
                }
                holder.overlay.setOnClickListener(new ClickDispatcher(this, holder, 22));
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder rawHolder) {
        switch (mode) {
            case 0: {
                ChannelCardHolder holder = (ChannelCardHolder) rawHolder;
                super.onViewRecycled(holder);
                // Clearing the request stops a load that is still running from landing on a view
                // already reused for another item.
                Glide.with(holder.logoView.getContext()).clear(holder.logoView);
                break;
            }

            default: {
                ExtendedCardViewHolder holder = (ExtendedCardViewHolder) rawHolder;
                super.onViewRecycled(holder);
                // Mode 1 cancels through ImageLoader and also clears the Glide request.
                ImageLoader msd = ImageLoader.get();
                ImageView thumbnailView = holder.thumbnail;
                // The thumbnail is null only when the poster layout lacks its id. Recycling then
                // throws instead of skipping the cancel.
                if (thumbnailView == null) {
                    throw new IllegalArgumentException("view cannot be null.");
                } else {
                    msd.cancelRequest(thumbnailView);
                    Glide.with(thumbnailView.getContext()).clear(thumbnailView);
                }

                break;
            }
        }
    }
}
