/*
 * Shows search results as either full-size rows (viewType 0) or compact rows (any other value),
 * fixed at construction for the whole list. onCreateViewHolder inflates the matching layout and
 * fills the holder's view fields. onBindViewHolder sets the title, a type icon and a type label
 * from the item's type, loads the cover with Glide and installs a click listener. Full rows use
 * ClickDispatcher and stay focusable for key navigation. Compact rows use ItemClickListener4,
 * which opens the series, movie or live channel screen.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.listeners.ClickDispatcher;
import app.model.ListItem;
import telmedor.pro.R;
import telmedor.pro.activity.SearchActivity;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ListItem> items;
    /**
     * Not RecyclerView's per-item view type: one value covers every row, and the viewType argument
     * of onCreateViewHolder is ignored.
     */
    public final int viewType;

    public SearchResultsAdapter(SearchActivity searchActivity, ArrayList<ListItem> arrayList, int viewType) {
        this.viewType = viewType;
        this.context = searchActivity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        // Both layouts show every item.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.viewType;
        // AUTOMATIC lets Glide choose what to keep in its disk cache for each image.
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        Context context = this.context;
        // Default label for series; the switch replaces it for movies and channels, and with an
        // empty label for unknown types.
        String label = "S\u00e9rie";
        ArrayList<ListItem> list = this.items;
        switch (type) {
            case 0:
                MediaHolder mediaHolder = (MediaHolder) holder;
                ListItem listItem = list.get(position);
                TextView titleView = mediaHolder.title;
                ImageView coverView = mediaHolder.cover;
                ImageView typeView = mediaHolder.typeIcon;
                titleView.setText(listItem.name);
                String itemType = listItem.type;
                // A null type throws here; unknown types set no icon, so the view keeps whatever
                // icon it already shows.
                switch (itemType) {
                    case "series":
                        typeView.setImageResource(R.drawable.ic_folder_open);
                        break;
                    case "movie":
                        typeView.setImageResource(R.drawable.ic_movie);
                        label = "Filme";
                        break;
                    case "channel":
                        typeView.setImageResource(R.drawable.ic_tv);
                        label = "Canal";
                        break;
                    default:
                        label = "";
                        break;
                }
                mediaHolder.subtitle.setText(label);
                String coverUrl = listItem.icon;
                // A missing or empty cover shows the error image directly; otherwise Glide shows
                // the placeholder while loading and the error image if the load fails.
                if (coverUrl != null && !coverUrl.isEmpty()) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(listItem.icon).diskCacheStrategy(strategy)).placeholder(R.drawable.image_placeholder)).error(R.drawable.image_error)).into(coverView);
                } else {
                    coverView.setImageResource(R.drawable.image_error);
                }
                // Code 29 with the item routes the click through ClickDispatcher.
                mediaHolder.itemView.setOnClickListener(new ClickDispatcher(this, listItem, 29));
                // Full rows can take focus from key navigation but not from touch, so a tap clicks
                // at once.
                mediaHolder.itemView.setFocusable(true);
                mediaHolder.itemView.setFocusableInTouchMode(false);
                return;
            default:
                CompactMediaHolder compactMediaHolder = (CompactMediaHolder) holder;
                ListItem compactItem = list.get(position);
                TextView compactTitleView = compactMediaHolder.title;
                ImageView compactCoverView = compactMediaHolder.cover;
                ImageView compactTypeView = compactMediaHolder.typeIcon;
                compactTitleView.setText(compactItem.name);
                String compactItemType = compactItem.type;
                switch (compactItemType) {
                    case "series":
                        compactTypeView.setImageResource(R.drawable.ic_folder_open);
                        break;
                    case "movie":
                        compactTypeView.setImageResource(R.drawable.ic_movie);
                        label = "Filme";
                        break;
                    case "channel":
                        compactTypeView.setImageResource(R.drawable.ic_tv);
                        label = "Canal";
                        break;
                    default:
                        label = "";
                        break;
                }
                compactMediaHolder.subtitle.setText(label);
                String compactCoverUrl = compactItem.icon;
                if (compactCoverUrl != null && !compactCoverUrl.isEmpty()) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(compactItem.icon).diskCacheStrategy(strategy)).placeholder(R.drawable.image_placeholder)).error(R.drawable.image_error)).into(compactCoverView);
                } else {
                    compactCoverView.setImageResource(R.drawable.image_error);
                }
                // Compact rows open the item's screen through action 0 of ItemClickListener4.
                compactMediaHolder.itemView.setOnClickListener(new ItemClickListener4(this, compactItem, 0));
                // Compact rows are not focusable at all.
                compactMediaHolder.itemView.setFocusable(false);
                compactMediaHolder.itemView.setFocusableInTouchMode(false);
                return;
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's viewType field, not on the parameter.
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.search_media_item, parent, false);
                MediaHolder mediaHolder = new MediaHolder(inflate);
                // The fields are filled here, not in the holder constructor, so both holders
                // depend on these lookups before binding.
                mediaHolder.cover = (ImageView) inflate.findViewById(R.id.cover);
                mediaHolder.typeIcon = (ImageView) inflate.findViewById(R.id.type_icon);
                mediaHolder.title = (TextView) inflate.findViewById(R.id.title);
                mediaHolder.subtitle = (TextView) inflate.findViewById(R.id.subtitle);
                return mediaHolder;
            default:
                View compactView = LayoutInflater.from(this.context).inflate(R.layout.search_media_item_compact, parent, false);
                CompactMediaHolder compactMediaHolder = new CompactMediaHolder(compactView);
                compactMediaHolder.cover = (ImageView) compactView.findViewById(R.id.cover);
                compactMediaHolder.typeIcon = (ImageView) compactView.findViewById(R.id.type_icon);
                compactMediaHolder.title = (TextView) compactView.findViewById(R.id.title);
                compactMediaHolder.subtitle = (TextView) compactView.findViewById(R.id.subtitle);
                return compactMediaHolder;
        }
    }
}
