/*
 * Maps search-screen clicks by action code: 0 opens the category filter for movies, 1 passes the
 * SEARCH key to onKeyboardKey, 2 closes the screen, and any other code calls submitSearch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.getClass();
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "movie");
                // The filter screen is started for a result with cat_type "movie" and request code
                // 1001, so its reply returns tagged with 1001.
                activity.startActivityForResult(intent, 1001);
                return;
            case 1:
                activity.onKeyboardKey("SEARCH");
                return;
            case 2:
                activity.finish();
                return;
            default:
                activity.submitSearch();
                return;
        }
    }
}
