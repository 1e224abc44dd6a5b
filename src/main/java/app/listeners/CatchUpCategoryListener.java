/*
 * Bridges clicks in the catch-up category list to CatchUpActivity. A category click opens
 * CatchUpLiveActivity with that category's id and name as extras, and an item callback only moves
 * the adapter's selection.
 */
package app.listeners;

import android.content.Intent;

import telmedor.pro.activity.CatchUpActivity;
import telmedor.pro.activity.CatchUpLiveActivity;
import app.callbacks.ItemCallback;
import app.adapter.CategoryClickListener;
import model.FilterItem;

public final class CatchUpCategoryListener implements ItemCallback, CategoryClickListener {
    public final CatchUpActivity activity;

    public CatchUpCategoryListener(CatchUpActivity catchUpActivity) {
        this.activity = catchUpActivity;
    }

    @Override // app.adapter.CategoryClickListener
    public void onItemClick(int i) {
        CatchUpActivity catchUpActivity = this.activity;
        Intent intent = new Intent(catchUpActivity, CatchUpLiveActivity.class);
        // Index i must be valid for catchUpActivity.items, and each element is cast to FilterItem,
        // so items must hold FilterItem objects.
        intent.putExtra("cat_id", ((FilterItem) catchUpActivity.items.get(i)).id);
        intent.putExtra("cat_name", ((FilterItem) catchUpActivity.items.get(i)).name);
        catchUpActivity.startActivity(intent);
    }

    @Override // app.callbacks.ItemCallback
    public void openItem(int i) {
        this.activity.adapter.select(i);
    }
}
