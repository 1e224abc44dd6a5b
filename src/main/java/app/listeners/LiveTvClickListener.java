/*
 * Handles clicks on the live TV screen, with action choosing the effect: 0 closes the screen, 1
 * opens the sort-order dialog, 2 opens search, and any other value opens the live category filter.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.Dialogs;
import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.SearchActivity;

public final class LiveTvClickListener implements View.OnClickListener {
    public final LiveTvActivity activity;
    public final int action;

    public LiveTvClickListener(LiveTvActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {

        switch (action) {

            case 0:

                activity.finish();
                break;

            case 1:

                Dialogs.showOrderTypeDialog(activity, 1, new LiveTvListener(activity, 4));
                break;

            case 2:

                Intent intent = new Intent(activity, SearchActivity.class);

                // pageType picks the search page: "playlist" maps to "LivePlaylist" and every
                // other value to "Live". A null pageType throws here.
                if (activity.pageType.equals("playlist"))
                    intent.putExtra("page", "LivePlaylist");
                 else
                    intent.putExtra("page", "Live");

                activity.startActivity(intent);
                break;

            default:

                Intent myIntent = new Intent(activity, FilterCategoriesActivity.class);
                myIntent.putExtra("cat_type", "live");
                // Launched through resultLauncher so that the filter screen's result returns to
                // the live activity.
                activity.resultLauncher.launch(myIntent);
                break;
        }
    }
}
