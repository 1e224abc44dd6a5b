/*
 * Dispatches clicks on the movie list screen by a fixed action number. 0 closes the screen, 1
 * opens the sort-order dialog with a MovieActivityCallbacks of action 4 to receive the choice, and
 * 2 opens search. Any other value launches the category filter.
 */
package app.listeners;

import android.content.Intent;

import app.dialog.Dialogs;
import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SearchActivity;

public final class MovieActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final MovieActivity activity;

    public MovieActionClickListener(MovieActivity movieactivity, int i) {
        action = i;
        activity = movieactivity;
    }

    public final void onClick(android.view.View view) {
        int i = action;
        MovieActivity movieactivity = activity;
        switch (i) {
        case 0: // '\0'
            movieactivity.finish();
            return;

        case 1: // '\001'
            Dialogs.showOrderTypeDialog(movieactivity, 2, new MovieActivityCallbacks(movieactivity, 4));
            return;

        case 2: // '\002'
            Intent searchIntent = new Intent(movieactivity, SearchActivity.class);
            // pageType must be non-null here. The "playlist" page type sends page "MoviePlaylist";
            // every other type sends "Movie".
            if (movieactivity.pageType.equals("playlist")) {
                searchIntent.putExtra("page", "MoviePlaylist");
            } else {
                searchIntent.putExtra("page", "Movie");
            }
            movieactivity.startActivity(searchIntent);
            return;

        default:
            Intent intent = new Intent(movieactivity, FilterCategoriesActivity.class);
            intent.putExtra("cat_type", "movie");
            // Launching through resultLauncher rather than startActivity is what delivers the
            // filter screen's result back to MovieActivity.
            movieactivity.resultLauncher.launch(intent);
            break;
        }
    }
}
