/*
 * Lists FilterItem categories by name in PosterHolder rows, and adds a fixed cog icon to each row
 * when showImages is set. Clicks on a row's container go to a ClickDispatcher that carries the
 * row's item. The unfiltered list stays in allItems for ListFilter mode 0, which replaces items
 * with each filtered result.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatcher;
import model.FilterItem;
import telmedor.pro.R;

/**
 * Adapter listing categories, with an icon on each row when the flag is set.
 */

public final class ItemListAdapter extends RecyclerView.Adapter<PosterHolder> {
    public final boolean showImages;
    public List items;
    /**
     * Starts as the same object as items and is what filtering reads.
     */
    public final List allItems;
    public final CategoryClickListener callback;
    public ListFilter filter;

    /**
     * Basic constructor.
     */
    public ItemListAdapter(boolean showImages, ArrayList items, CategoryClickListener clickListener) {
        this.showImages = showImages;
        this.items = items;
        this.allItems = items;
        this.callback = clickListener;
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = o_2.h(parent, R.layout.adapter_item_home_top_menu_with_text, parent, false);

        return new PosterHolder(v);
    }

    @Override
    public void onBindViewHolder(final PosterHolder holder, int position) {
        final FilterItem categoryItem = (FilterItem) items.get(position);
        holder.titleView.setText(categoryItem.name);
        // The flag is final, so either every row gets the icon or none does; recycled holders
        // never mix the two.
        if (showImages) {
            holder.imageView.setImageResource(R.drawable.channels_guide_cog);
        }
        // Bind callback
        holder.container.setOnClickListener(new ClickDispatcher(this, (Object) categoryItem, 8));
    }

    @Override
    public int getItemCount() {
        return (int)items.size();
    }

}
