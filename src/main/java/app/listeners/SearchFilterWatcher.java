/*
 * Connects a search box to the list of one of ten screens, with the screen fixed by mode. Only
 * onTextChanged acts: on each change it passes the current text to that screen's adapter filter,
 * or, on the search screen, decides whether to run a search. The other two TextWatcher methods
 * read the mode and return.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.CategoryAdapter;
import app.adapter.ItemListAdapter;
import app.adapter.ListFilter;
import app.adapter.MultiTypeAdapter;
import telmedor.pro.activity.CatchUpActivity;
import telmedor.pro.activity.CatchUpLiveActivity;
import telmedor.pro.activity.CategoriesActivity;
import telmedor.pro.activity.FilterActivity;
import telmedor.pro.activity.FilterPlaylistActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SearchActivity;
import telmedor.pro.activity.SeriesActivity;

public final class SearchFilterWatcher implements TextWatcher {
    // Selects which screen's list this watcher filters
    public final int mode;
    /**
     * Cast to the screen class that the mode names, e.g. mode 5 expects LiveTvActivity; a
     * mismatched pair throws ClassCastException on the first keystroke.
     */
    public final AppCompatActivity activity;

    public SearchFilterWatcher(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void skipEditableA(Editable editable) {
    }

    private void skipEditableB(Editable editable) {
    }

    private void skipEditableC(Editable editable) {
    }

    private void skipEditableD(Editable editable) {
    }

    private void skipEditableE(Editable editable) {
    }

    private void skipEditableF(Editable editable) {
    }

    private void skipEditableG(Editable editable) {
    }

    private void skipEditableH(Editable editable) {
    }

    private void skipEditableI(Editable editable) {
    }

    private void skipEditableJ(Editable editable) {
    }

    private void skipTextChangeA(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeB(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeC(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeD(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeE(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeF(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeG(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeH(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeI(int start, int count, int after, CharSequence text) {
    }

    private void skipTextChangeJ(int start, int count, int after, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int currentMode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int currentMode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                ItemListAdapter catchUpAdapter = ((CatchUpActivity) this.activity).emptyHelper;
                // A null adapter means the list has not been built yet, and the text is ignored.
                // The ListFilter is created once and stored on the adapter, so later keystrokes
                // reuse it.
                if (catchUpAdapter != null) {
                    if (catchUpAdapter.filter == null) {
                        catchUpAdapter.filter = new ListFilter(catchUpAdapter, 0);
                    }
                    catchUpAdapter.filter.filter(text);
                    return;
                }
                return;
            case 1:
                MultiTypeAdapter catchUpLiveAdapter = ((CatchUpLiveActivity) this.activity).model;
                if (catchUpLiveAdapter != null) {
                    // This adapter keeps its filter in the callback field; it is created with kind
                    // 2 on the first keystroke and reused afterwards.
                    if (((ListFilter) catchUpLiveAdapter.callback) == null) {
                        catchUpLiveAdapter.callback = new ListFilter(catchUpLiveAdapter, 2);
                    }
                    ((ListFilter) catchUpLiveAdapter.callback).filter(text);
                    return;
                }
                return;
            case 2:
                ItemListAdapter categoriesAdapter = ((CategoriesActivity) this.activity).model;
                if (categoriesAdapter != null) {
                    if (categoriesAdapter.filter == null) {
                        // Uses the same lazily created filter as mode 0, on the categories
                        // screen's adapter.
                        categoriesAdapter.filter = new ListFilter(categoriesAdapter, 0);
                    }
                    categoriesAdapter.filter.filter(text);
                    return;
                }
                return;
            case 3:
                CategoryAdapter filterAdapter = ((FilterActivity) this.activity).categoryAdapter;
                if (filterAdapter != null) {
                    // Category adapters supply their filter through getFilter, so no filter object
                    // is created here.
                    filterAdapter.getFilter().filter(text);
                    return;
                }
                return;
            case 4:
                CategoryAdapter filterPlaylistAdapter = ((FilterPlaylistActivity) this.activity).categoryAdapter;
                if (filterPlaylistAdapter != null) {
                    filterPlaylistAdapter.getFilter().filter(text);
                    return;
                }
                return;
            case 5:
                // Modes 3, 4, 5 and 7 differ only in which activity field holds the category
                // adapter.
                CategoryAdapter liveTvAdapter = ((LiveTvActivity) this.activity).adapter;
                if (liveTvAdapter != null) {
                    liveTvAdapter.getFilter().filter(text);
                    return;
                }
                return;
            case 6:
                MultiTypeAdapter localStorageAdapter = ((LocalStorageActivity) this.activity).adapter;
                if (localStorageAdapter != null) {
                    // Local storage keeps its filter in the handler field, created with kind 3 on
                    // first use.
                    if (((ListFilter) localStorageAdapter.handler) == null) {
                        localStorageAdapter.handler = new ListFilter(localStorageAdapter, 3);
                    }
                    ((ListFilter) localStorageAdapter.handler).filter(text);
                    return;
                }
                return;
            case 7:
                CategoryAdapter movieAdapter = ((MovieActivity) this.activity).categoryAdapter;
                if (movieAdapter != null) {
                    movieAdapter.getFilter().filter(text);
                    return;
                }
                return;
            case 8:
                SearchActivity searchActivity = (SearchActivity) this.activity;
                // The search screen runs a query instead of filtering. Trimmed text of two or more
                // characters submits a search, e.g. " ab " becomes "ab". Empty text restores the
                // search and filter views and hides history. A single character such as "a"
                // changes nothing.
                String query = text.toString().trim();
                if (query.length() >= 2) {
                    // This runs on every change while the text has two or more characters, so each
                    // further letter typed starts another search.
                    searchActivity.submitSearch();
                    return;
                } else if (query.isEmpty()) {
                    searchActivity.setTvSearchVisible(true);
                    searchActivity.setTvFilterVisible(true);
                    searchActivity.setTvHistoryVisible(false);
                    return;
                } else {
                    return;
                }
            default:
                // Any mode above 8 is treated as the series screen and filters its seasonSelector.
                CategoryAdapter seriesAdapter = ((SeriesActivity) this.activity).seasonSelector;
                if (seriesAdapter != null) {
                    seriesAdapter.getFilter().filter(text);
                    return;
                }
                return;
        }
    }
}
