/*
 * Runs a category action for FilterPlaylistActivity at a given list position. Mode 0 clears the
 * loaded items and resets paging state. It then either loads the first page directly or, when the
 * category name contains an adult keyword, first shows a text input dialog whose callback is
 * FilterPlaylistCallbacks mode 0. Any other mode opens the category at that position.
 */
package app.listeners;

import app.dialog.Dialogs;
import model.FilterItem;
import app.utils.MediaHelpers;
import telmedor.pro.activity.FilterPlaylistActivity;

public final class FilterPlaylistTask implements Runnable {
    public final int mode;
    public final FilterPlaylistActivity activity;
    public final int position;

    public FilterPlaylistTask(FilterPlaylistActivity activity, int position, int optionMode) {
        this.mode = optionMode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (!activity.items.isEmpty()) {
                    activity.items.clear();
                }
                // All three flags are reset and page is set back to 1, so the new category starts
                // from its first page and EndlessScrollListener mode 1 can request pages again.
                activity.isLastPage = false;
                activity.isLoadMore = false;
                activity.isLoading = false;
                activity.page = 1;
                
                // position must be a valid index into categories, or get throws.
                String displayName = ((FilterItem) activity.categories.get(position)).name;
                boolean isAdultCategory = MediaHelpers.containsAdultKeyword(displayName);
                
                if (isAdultCategory) {
                    Dialogs.showTextInputDialog(activity, activity.dialogMode, new FilterPlaylistCallbacks(activity, 0));
                } else {
                    activity.loadPage();
                }
                return;
            }
            default: {
                activity.openCategory(position);
                return;
            }
        }
    }
}
