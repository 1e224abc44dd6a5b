/*
 * Shows DownloadEntry items as a grid of posters whose size is worked out from the screen when the
 * adapter is built. Each bind sets the title, hides the subtitle, forces the poster and its
 * container to the same width and height, and loads the icon through Picasso. It then attaches a
 * long-press listener that opens a prompt dialog, plus a click dispatcher. The size and the TV
 * flag are computed once in the constructor and reused for every row.
 */
package app.adapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.data.DatabaseHelper;
import app.listeners.ClickDispatcher;
import app.utils.MediaHelpers;
import java.util.ArrayList;
import java.util.List;
import app.network.NetworkUtils;
import model.DownloadEntry;

public final class PosterListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final app.handlers.ActivityHandler listener;
    public final DatabaseHelper imageCache;
    public final int imageWidth;
    public final int imageHeight;
    public final Boolean largeLayout;

    public PosterListAdapter(Context context, ArrayList items, app.handlers.ActivityHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.imageCache = new DatabaseHelper(context);

        int n9 = NetworkUtils.getItemSize(context, 6);
        this.imageWidth = n9;
        // The height is 1.15 times the width, truncated, so a width of 200 gives a height of 230.
        this.imageHeight = (int) (n9 * 1.15d);

        // The flag is stored as a Boolean, and later checks use Boolean.TRUE.equals, so a null
        // value counts as false.
        this.largeLayout = NetworkUtils.isTv(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an entry's id changes when it moves in the list.
        return position;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder viewHolder = (PosterViewHolder) holder;
        DownloadEntry item = (DownloadEntry) items.get(position);
        viewHolder.title.setText(item.name);
        viewHolder.subtitle.setVisibility(View.GONE);
        viewHolder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
        viewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

        try {
            String icon = item.icon;
            if (icon == null || icon.isEmpty()) {
                viewHolder.posterImage.setImageResource(2131230893);
            } else {
                RequestCreator image = Picasso.get().load(icon);
                // Off TV the image is resized to a fixed 250 by 350; on TV it uses the computed
                // cell, so a cell width of 200 gives 200 by 230.
                int w = !Boolean.TRUE.equals(this.largeLayout) ? 250 : imageWidth;
                int h = !Boolean.TRUE.equals(largeLayout) ? 350 : imageHeight;
                image.resize(w, h);
                image.centerCrop();
                image.placeholder(2131099694);
                image.error(2131099694);
                image.into(viewHolder.posterImage, null);
            }
        } catch (Exception e) {
            // If setting up the request throws, the row falls back to the same drawable used for
            // an empty icon.
            viewHolder.posterImage.setImageResource(2131230893);
        }

        // Both listeners are created anew on every bind and capture this row's entry, so a press
        // acts on the item currently shown.
        viewHolder.container.setOnLongClickListener(new ItemLongClickListener2(this, viewHolder, item));
        viewHolder.container.setOnClickListener(new ClickDispatcher(this, viewHolder, 12));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624365, parent, false);
        return new PosterViewHolder(inflate);
    }
}
