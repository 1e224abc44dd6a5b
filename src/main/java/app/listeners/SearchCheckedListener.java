/*
 * Reruns the search on the search screen when a toggle is switched on, using the current trimmed
 * input. All three action values behave identically.
 */
package app.listeners;

import android.widget.CompoundButton;

import telmedor.pro.activity.SearchActivity;

public final class SearchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SearchActivity activity;

    public SearchCheckedListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (action) {
            case 0:
                // Only checking triggers a search; unchecking leaves the current results as they
                // are. The input is trimmed first, so blank input such as three spaces skips the
                // search.
                if (z) {
                    if (activity.searchInput.getText().toString().trim().isEmpty()) {
                        return;
                    }
                    activity.runSearch(activity.searchInput.getText().toString().trim());
                    return;
                }
                activity.getClass();
                return;
            case 1:
                if (z) {
                    if (activity.searchInput.getText().toString().trim().isEmpty()) {
                        return;
                    }
                    activity.runSearch(activity.searchInput.getText().toString().trim());
                    return;
                }
                activity.getClass();
                return;
            default:
                if (z) {
                    if (activity.searchInput.getText().toString().trim().isEmpty()) {
                        return;
                    }
                    activity.runSearch(activity.searchInput.getText().toString().trim());
                    return;
                }
                activity.getClass();
                return;
        }
    }
}
