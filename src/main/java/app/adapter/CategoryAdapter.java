/*
 * Shows a list of FilterItem categories with one highlighted row, and filters them by name through
 * a ListFilter in mode 1. Each row has two text views and two markers, and the tvMode flag, read
 * once from NetworkUtils.isTelevision, picks which text and which marker are used. Clicks go to
 * CategoryClickListener2, which stores the clicked row as selectedPosition and reports the item's
 * index in the unfiltered list to the PositionListener. The filter swaps in a filtered list and
 * toggles autoFocus, so selectedPosition always refers to the list currently shown.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import model.FilterItem;
import telmedor.pro.R;
import app.network.NetworkUtils;

/**
 * Adapter for the category list, with a filter and a selected row.
 */

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
    /**
     * List currently displayed; ListFilter replaces it with each published result.
     */
    public List items;
    /**
     * Unfiltered list, starting as the same object as items; both filtering and the click index
     * lookup read it.
     */
    public final List originalItems;
    public final PositionListener listener;
    public ListFilter filter;
    /**
     * When true, binding the selected row in TV mode requests focus for it; ListFilter clears it
     * while a non-empty query is active.
     */
    public Boolean autoFocus = true;
    public final Boolean tvMode;

    /**
     * Index into items, not originalItems; -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public final Context context;

    /**
     * Basic constructor.
     */
    public CategoryAdapter(Context context, ArrayList items, PositionListener listener) {
        this.items = items;
        originalItems = items;
        this.context = context;
        this.listener = listener;
        this.tvMode = NetworkUtils.isTelevision(context);
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        // Full rebind, so the previously highlighted row loses its colors and marker.
        notifyDataSetChanged();
    }


    public final Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter(this, 1);
        }
        return filter;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View v = o_2.h(parent, R.layout.adapter_item_live_channels_channels_tv_layout, parent, false);

        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        final FilterItem cat = (FilterItem) items.get(position);

        holder.subtitleView.setVisibility(Boolean.TRUE.equals(tvMode) ? View.VISIBLE : View.GONE);
        holder.nameView.setVisibility(Boolean.TRUE.equals(tvMode) ? View.GONE : View.VISIBLE);

        final String name = cat.name;
        // An empty name shows "Uncategorized"; name must not be null since isEmpty is called on
        // it.
        holder.subtitleView.setText(name.isEmpty() ? "Uncategorized" : name);

        // Both text views get a CategoryClickListener2; variations 0 and 1 run the same steps
        // there.
        holder.subtitleView.setOnClickListener(new CategoryClickListener2(this, position, cat, 0));

        holder.nameView.setText((name.isEmpty()) ? "Uncategorized" : name);

        holder.nameView.setOnClickListener(new CategoryClickListener2(this, position, cat, 1));

        if (position == selectedPosition) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.playlist_primary));
            holder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.playlist_primary));
            if (Boolean.TRUE.equals(tvMode)) {
                if (Boolean.TRUE.equals(autoFocus))
                    holder.subtitleView.requestFocus();
                holder.markerA.setVisibility(View.GONE);
                holder.markerB.setVisibility(View.VISIBLE);
            } else {
                holder.markerA.setVisibility(View.VISIBLE);
                holder.markerB.setVisibility(View.GONE);
            }
        } else {
            // Unselected rows reset both colors and hide both markers, because a recycled holder
            // may still carry another row's highlight.
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.playlist_onBackground));
            holder.markerA.setVisibility(View.GONE);
            holder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.playlist_onBackground));
            holder.markerB.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (int)items.size();
    }
}
