/*
 * Reacts only to focus gains on the search screen; losing focus has no effect for either action.
 */
package app.listeners;

import android.view.View;

import telmedor.pro.activity.SearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (action) {
            case 0:
                // Action 0: focusing while the trimmed input is empty shows the search and filter
                // controls and hides history. Non-empty input leaves the layout unchanged.
                if (z) {
                    if (activity.searchInput.getText().toString().trim().isEmpty()) {
                        activity.setTvSearchVisible(true);
                        activity.setTvFilterVisible(true);
                        activity.setTvHistoryVisible(false);
                        return;
                    }
                    return;
                }
                activity.getClass();
                return;
            default:
                if (z) {
                    // Other actions submit when the untrimmed text has at least 2 characters. For
                    // example, "a" does nothing, while "ab" or even two spaces submit.
                    if (activity.searchInput.getText().length() >= 2) {
                        activity.submitSearch();
                        return;
                    }
                    return;
                }
                activity.getClass();
                return;
        }
    }
}
