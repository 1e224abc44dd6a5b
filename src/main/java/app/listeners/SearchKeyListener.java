/*
 * Handles hardware key presses on the search screen, acting only on key-down events, with mode 0
 * and every other mode using separate key maps. Mode 0 submits on SEARCH, or on DPAD_CENTER and
 * ENTER when the search input has focus, and uses MENU to jump focus to the first history entry.
 * Other modes close the screen on BACK with the keyboard hidden, hide the soft keyboard on D-pad
 * arrows without consuming them, and open the keyboard on DPAD_CENTER.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import telmedor.pro.R;
import telmedor.pro.activity.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchKeyListener(SearchActivity searchActivity, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        SearchActivity searchActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Action 0 is ACTION_DOWN; returning false for key-up leaves it to default
                // handling.
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // Codes 23 and 66 are DPAD_CENTER and ENTER, 82 is MENU and 84 is SEARCH; any
                // other key is not consumed.
                if (keyCode != 23 && keyCode != 66) {
                    if (keyCode != 82) {
                        if (keyCode != 84) {
                            return false;
                        }
                        searchActivity.submitSearch();
                        return true;
                    }
                    View currentFocus = searchActivity.getCurrentFocus();
                    // MENU is consumed even when focus does not move: with no focus, with focus on
                    // the clear button, or with focus already inside historyList.
                    if (currentFocus == null) {
                        return true;
                    }
                    int id = currentFocus.getId();
                    if (id == R.id.search_clear_button || SearchActivity.containsView(currentFocus, searchActivity.historyList)) {
                        return true;
                    }
                    String resourceEntryName = searchActivity.getResources().getResourceEntryName(id);
                    if (resourceEntryName != null) {
                        // Focus on a "keyboard_" key and focus elsewhere both end by focusing the
                        // first history child, if the list has one.
                        if (resourceEntryName.startsWith("keyboard_")) {
                            ViewGroup viewGroup = searchActivity.historyList;
                            if (viewGroup != null && viewGroup.getChildCount() > 0) {
                                searchActivity.historyList.getChildAt(0).requestFocus();
                            }
                            return true;
                        }
                    }
                    ViewGroup viewGroup2 = searchActivity.historyList;
                    if (viewGroup2 != null && viewGroup2.getChildCount() > 0) {
                        searchActivity.historyList.getChildAt(0).requestFocus();
                    }
                    return true;
                }
                if (searchActivity.getCurrentFocus() == searchActivity.searchInput) {
                    searchActivity.submitSearch();
                } else {
                    // DPAD_CENTER or ENTER on any other view returns false, so that view's own
                    // click handling runs.
                    handled = false;
                }
                return handled;
            default:
                handled = false;
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // 4 is BACK. Flag 2 is HIDE_NOT_ALWAYS, and the keyboard is hidden before the
                // activity finishes.
                if (keyCode == 4) {
                    InputMethodManager inputMethodManager = (InputMethodManager) searchActivity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                    }
                    searchActivity.finish();
                    handled = true;
                } else {
                    switch (keyCode) {
                        // 19 to 22 are the D-pad arrows. The keyboard is hidden, but handled stays
                        // false, so focus still moves.
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                            InputMethodManager inputMethodManager2 = (InputMethodManager) searchActivity.getSystemService("input_method");
                            if (inputMethodManager2 != null) {
                                inputMethodManager2.hideSoftInputFromWindow(view.getWindowToken(), 2);
                            }
                            break;
                        case 23:
                            InputMethodManager inputMethodManager3 = (InputMethodManager) searchActivity.getSystemService("input_method");
                            if (inputMethodManager3 != null) {
                                // Flag 1 is SHOW_IMPLICIT, which asks for the keyboard on the
                                // focused view, and DPAD_CENTER is consumed.
                                inputMethodManager3.showSoftInput(view, 1);
                            }
                            handled = true;
                            break;
                    }
                }
                return handled;
        }
    }
}
