/*
 * Filters the rows of four kinds of adapter by a case-insensitive substring of each item's name.
 * The mode chooses the adapter and item type: 0 is ItemListAdapter, 1 is CategoryAdapter, 2 is
 * MultiTypeAdapter with Channel items, and any other value is MultiTypeAdapter with LocalVideo
 * items. Android's Filter runs performFiltering on a worker thread, then publishResults on the
 * main thread, which stores the result as the adapter's items and rebinds. Each mode reads an
 * unfiltered list that performFiltering does not modify, so a new query always starts from the
 * full list.
 */
package app.adapter;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.Channel;
import model.FilterItem;
import app.model.LocalVideo;

public final class ListFilter  extends Filter {
    public final RecyclerView.Adapter adapter;
    public final int mode;

    /**
     * The mode must match the adapter's class, since every branch casts adapter without checking.
     */
    public ListFilter(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        switch (mode){
            case 0:
                return filterItems(charSequence);
            case 1:
                return filterCategories(charSequence);
            case 2:
                return filterEntries(charSequence);
            default:
                // Same steps as filterEntries, but the items are read as LocalVideo.
                String filterString = charSequence.toString().toLowerCase();

                FilterResults results = new FilterResults();

                if (!filterString.toString().isEmpty()) {
                    final ArrayList<LocalVideo> filteredItems = new ArrayList<>();

                    for (int i = 0, l = ((List) ((MultiTypeAdapter)adapter).source).size(); i < l; i++) {
                        if (((LocalVideo) ((List) ((MultiTypeAdapter)adapter).source).get(i)).name.toLowerCase().contains(filterString))
                            filteredItems.add((LocalVideo) ((List) ((MultiTypeAdapter)adapter).source).get(i));
                    }

                    results.count = filteredItems.size();
                    results.values = filteredItems;
                } else {
                    synchronized (this) {
                        List entries = (List) ((MultiTypeAdapter)adapter).source;
                        results.values = entries;
                        results.count = entries.size();
                    }
                }
                return results;
        }
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults results) {
        switch (mode) {
            // For an empty query, values is the adapter's own unfiltered list, so the cast needs
            // that list to be an ArrayList; the CategoryAdapter and ItemListAdapter constructors
            // take one.
            case 0:
                ((ItemListAdapter) adapter).items = (ArrayList<FilterItem>) results.values;
                adapter.notifyDataSetChanged();
                return;
            case 1:
                ((CategoryAdapter) adapter).items = (ArrayList<FilterItem>) results.values;
                adapter.notifyDataSetChanged();
                return;
            case 2:
                ((MultiTypeAdapter) adapter).items = (ArrayList<Channel>) results.values;
                adapter.notifyDataSetChanged();
                return;
            default:
                ((MultiTypeAdapter)adapter).items = (ArrayList<LocalVideo>) results.values;
                adapter.notifyDataSetChanged();
                return;
        }
    }

    private FilterResults filterItems(CharSequence charSequence) {

        // Lowercasing uses the default locale; e.g. the query "Spo" becomes "spo", which keeps
        // "Sports HD" and "eSports" but drops "News".
        final String filterString = charSequence.toString().toLowerCase();

        final FilterResults results = new FilterResults();

        // An empty query returns the unfiltered list itself rather than a copy, so after
        // publishing, items and allItems are again the same object.
        if (!filterString.toString().isEmpty()) {
            final ArrayList<FilterItem> filteredItems = new ArrayList<>();

            // Each item's name must be non-null, since it is lowercased.
            for (int i = 0, l = ((ItemListAdapter)adapter).allItems.size(); i < l; i++) {
                if (((FilterItem) ((ItemListAdapter)adapter).allItems.get(i)).name.toLowerCase().contains(filterString))
                    filteredItems.add((FilterItem) ((ItemListAdapter)adapter).allItems.get(i));
            }

            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            synchronized (this) {
                results.values = ((ItemListAdapter)adapter).allItems;
                results.count = ((ItemListAdapter)adapter).allItems.size();
            }
        }
        return results;
    }

    private FilterResults filterCategories(CharSequence cs)
    {
        final String filterString = cs.toString().toLowerCase();

        final FilterResults results = new FilterResults();

        // A non-empty query also clears autoFocus, so rebinding does not move focus to the
        // selected row while results are shown; clearing the query sets it back.
        if (!filterString.toString().isEmpty()) {
            final ArrayList<FilterItem> filteredItems = new ArrayList<>();

            // selectedPosition is not adjusted here, so after new results are published it is
            // still read as an index into the new list.
            for (int i = 0, l = ((CategoryAdapter)adapter).originalItems.size(); i < l; i++) {
                if (((FilterItem) ((CategoryAdapter)adapter).originalItems.get(i)).name.toLowerCase().contains(filterString))
                    filteredItems.add((FilterItem) ((CategoryAdapter)adapter).originalItems.get(i));
            }

            results.count = filteredItems.size();
            results.values = filteredItems;
            ((CategoryAdapter)adapter).autoFocus = Boolean.FALSE;
        } else {
            synchronized (this) {
                results.values = ((CategoryAdapter)adapter).originalItems;
                results.count = ((CategoryAdapter)adapter).originalItems.size();
            }

            ((CategoryAdapter)adapter).autoFocus = Boolean.TRUE;
        }
        return results;
    }

    /**
     * Mode 2 reads MultiTypeAdapter.source as Channel entries, while the default branch reads the
     * same list as LocalVideo. The list's element type must match the mode.
     */
    private FilterResults filterEntries(CharSequence constraint) {
        final String filterString = constraint.toString().toLowerCase();

        final FilterResults results = new FilterResults();

        // Entries come from MultiTypeAdapter.source, and a match needs the lowercased name to
        // contain the lowercased query; e.g. "bbc" matches a channel named "BBC One".
        if (!filterString.toString().isEmpty()) {
            final ArrayList<Channel> filteredItems = new ArrayList<>();

            for (int i = 0, l = ((List) ((MultiTypeAdapter)adapter).source).size(); i < l; i++) {
                if (((Channel) ((List) ((MultiTypeAdapter)adapter).source).get(i)).name.toLowerCase().contains(filterString))
                    filteredItems.add((Channel) ((List) ((MultiTypeAdapter)adapter).source).get(i));
            }

            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            synchronized (this) {
                // As in the other modes, the empty-query result is the source list itself.
                List entries = (List) ((MultiTypeAdapter)adapter).source;
                results.values = entries;
                results.count = entries.size();
            }
        }
        return results;
    }
}
