/*
 * Forwards a click to SearchActivity.onKeyboardKey with the string fixed at construction; mode 0
 * and every other mode take the same call, so the mode does not change behaviour.
 */
package app.listeners;

import android.view.View;

import telmedor.pro.activity.SearchActivity;

public final class SearchClickListener2 implements View.OnClickListener {
    public final int mode;
    public final SearchActivity activity;
    public final String query;

    public SearchClickListener2(SearchActivity activity, String query, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        String query = this.query;
        SearchActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.onKeyboardKey(query);
                return;
            default:
                activity.onKeyboardKey(query);
                return;
        }
    }
}
