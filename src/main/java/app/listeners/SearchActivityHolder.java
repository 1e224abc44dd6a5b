package app.listeners;

import telmedor.pro.activity.SearchActivity;

/**
 * Holds a reference to the search activity.
 */
public final class SearchActivityHolder {

    /**
     * Fixed at construction; the holder never replaces it.
     */
    public final SearchActivity activity;

    public SearchActivityHolder(SearchActivity activity) {
        this.activity = activity;
    }
}
