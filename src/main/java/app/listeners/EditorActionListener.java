/*
 * Handles the editor action of a search field in one of ten activities, picked by the type code
 * given at construction. Each branch casts the stored activity to the class that code expects,
 * hides the soft keyboard for the focused view, and reports the action as handled by returning
 * true. Types 2 and 6 also move focus to the activity's recyclerView, and type 8 also calls
 * submitSearch. Types 3, 4 and 8 act only for action id 3, while the rest act on any action.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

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

public final class EditorActionListener implements TextView.OnEditorActionListener {
    // Selects which activity's search field this listener serves
    public final int type;
    /**
     * Must be an instance of the class its type code maps to, or the cast in onEditorAction throws
     * ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;

    /**
     * Type values 0 to 8 pick specific activities; any other value falls to the default branch,
     * which expects a SeriesActivity.
     */
    public EditorActionListener(androidx.appcompat.app.AppCompatActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int type = this.type;
        androidx.appcompat.app.AppCompatActivity baseActivity = this.activity;
        switch (type) {
            case 0: {
                CatchUpActivity catchUpActivity = (CatchUpActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) catchUpActivity.getSystemService("input_method");
                View currentFocus = catchUpActivity.getCurrentFocus();
                // The window token comes from the focused view, so the keyboard is hidden only
                // when some view has focus; with no focus it is left as is.
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
            case 1: {
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) catchUpLiveActivity.getSystemService("input_method");
                View currentFocus = catchUpLiveActivity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
            case 2: {
                CategoriesActivity categoriesActivity = (CategoriesActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) categoriesActivity.getSystemService("input_method");
                View currentFocus = categoriesActivity.getCurrentFocus();
                // This branch also tolerates a null InputMethodManager, and recyclerView gets
                // focus only after the keyboard is hidden and only if the field is set.
                if (currentFocus != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                    View view = categoriesActivity.recyclerView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return true;
            }
            case 3: {
                FilterActivity filterActivity = (FilterActivity) baseActivity;
                // Only action id 3 hides the keyboard, yet other actions are still reported as
                // handled and so are swallowed.
                if (i == 3) {
                    InputMethodManager inputMethodManager = (InputMethodManager) filterActivity.getSystemService("input_method");
                    View currentFocus = filterActivity.getCurrentFocus();
                    // A focused view is required here: with nothing focused, requireNonNull throws
                    // NullPointerException.
                    Objects.requireNonNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
            case 4: {
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) baseActivity;
                if (i == 3) {
                    InputMethodManager inputMethodManager = (InputMethodManager) filterPlaylistActivity.getSystemService("input_method");
                    View currentFocus = filterPlaylistActivity.getCurrentFocus();
                    Objects.requireNonNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
            case 5: {
                LiveTvActivity liveTvActivity = (LiveTvActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) liveTvActivity.getSystemService("input_method");
                View currentFocus = liveTvActivity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
            case 6: {
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) localStorageActivity.getSystemService("input_method");
                View currentFocus = localStorageActivity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                    // Focus moves to the list after the keyboard is hidden, so later key events go
                    // to the results.
                    localStorageActivity.recyclerView.requestFocus();
                }
                return true;
            }
            case 7: {
                MovieActivity movieActivity = (MovieActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) movieActivity.getSystemService("input_method");
                View currentFocus = movieActivity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
            case 8: {
                SearchActivity searchActivity = (SearchActivity) baseActivity;
                if (i == 3) {
                    InputMethodManager inputMethodManager = (InputMethodManager) searchActivity.getSystemService("input_method");
                    View currentFocus = searchActivity.getCurrentFocus();
                    Objects.requireNonNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                    // submitSearch runs after the keyboard is hidden and only for action id 3, so
                    // other editor actions never start a search.
                    searchActivity.submitSearch();
                }
                return true;
            }
            default: {
                // Any type other than 0 to 8 lands here, negative values included.
                SeriesActivity seriesActivity = (SeriesActivity) baseActivity;
                InputMethodManager inputMethodManager = (InputMethodManager) seriesActivity.getSystemService("input_method");
                View currentFocus = seriesActivity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            }
        }
    }
}
