/*
 * Handles a click on a category row in CategoryAdapter: it marks the clicked row as selected,
 * rebinds the list, and reports where the clicked item sits in the adapter's unfiltered list. Both
 * mode values run the same steps.
 */
package app.adapter;

import android.view.View;

import model.FilterItem;

public final class CategoryClickListener2 implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final FilterItem item;
    public final int position;
    public final int mode;

    public CategoryClickListener2(CategoryAdapter adapter, int position, FilterItem item, int variation) {

        this.mode = variation;

        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        switch (this.mode) {
            case 0:
                {
                    // position is the row's index in the possibly filtered items list, while the
                    // listener gets the original index; e.g. a filtered row 0 whose item is fifth
                    // in originalItems sets selectedPosition to 0 and reports 4.
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    // Pass the item's index in the unfiltered list, or -1
                    int index = -1;
                    // Matches by id, so item.id must not be null; with duplicate ids the first
                    // match wins.
                    for (int i = 0; i < adapter.originalItems.size(); i++) {
                        if (item.id.equals(((FilterItem) adapter.originalItems.get(i)).id)) {
                            index = i;
                            break;
                        }
                    }
                    adapter.listener.onItemClick(index);
                    break;
                }
            default:
                {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    // Pass the item's index in the unfiltered list, or -1
                    int index = -1;
                    for (int i = 0; i < adapter.originalItems.size(); i++) {
                        if (item.id.equals(((FilterItem) adapter.originalItems.get(i)).id)) {
                            index = i;
                            break;
                        }
                    }
                    adapter.listener.onItemClick(index);
                    break;
                }
        }
    }
}
