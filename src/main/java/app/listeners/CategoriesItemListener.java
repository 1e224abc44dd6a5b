/*
 * Handles clicks in CategoriesActivity's category list. onItemClick only moves the selection in
 * the activity's loader, while openItem opens an EPG screen for the chosen category. It picks that
 * screen from the theme setting and passes the category's id and name.
 */
package app.listeners;

import android.content.Intent;

import app.adapter.CategoryClickListener;
import app.callbacks.ItemCallback;
import model.FilterItem;
import telmedor.pro.activity.CategoriesActivity;
import telmedor.pro.activity.EPGOneActivity;
import telmedor.pro.activity.EPGTwoActivity;

public final class CategoriesItemListener implements ItemCallback, CategoryClickListener {
    public final CategoriesActivity activity;

    public CategoriesItemListener(CategoriesActivity categoriesActivity) {
        this.activity = categoriesActivity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.loader.select(position);
    }

    @Override
    public void openItem(int position) {
        Intent intent;
        CategoriesActivity categoriesActivity = this.activity;
        // Theme 1 opens EPGOneActivity; 2 and any other value, such as 0, open EPGTwoActivity.
        if (categoriesActivity.callback.getThemeEpg() == 1) {
            intent = new Intent(categoriesActivity, EPGOneActivity.class);
        } else if (categoriesActivity.callback.getThemeEpg() == 2) {
            intent = new Intent(categoriesActivity, EPGTwoActivity.class);
        } else {
            intent = new Intent(categoriesActivity, EPGTwoActivity.class);
        }
        // The category is looked up by position in items, whose elements must be FilterItem
        // entries.
        intent.putExtra("cat_id", ((FilterItem) categoriesActivity.items.get(position)).id);
        intent.putExtra("cat_name", ((FilterItem) categoriesActivity.items.get(position)).name);
        categoriesActivity.startActivity(intent);
    }
}
