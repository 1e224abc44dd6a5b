/*
 * Handles clicks on the movie details screen by switching on an action number given at
 * construction. Each case closes the activity, calls one of its methods, sends a stop request to
 * DownloadService or shows a short toast.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import models.MovieInfo;
import app.utils.MediaHelpers;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DownloadService;

/**
 * Click listener for DetailsMovieActivity; the action number selects what a click does.
 */
public final class DetailsMovieClickListener implements View.OnClickListener {

    /**
     * Actions 0 and 3 both finish the activity, 4 and 6 both call playMovie, and 5 does nothing.
     * Any value outside 0 to 9 shows the similar-movies toast.
     */
    public final int action;
    public final DetailsMovieActivity activity;

    public DetailsMovieClickListener(DetailsMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                // The toast appears only once movieInfo is loaded; before that the click does
                // nothing.
                if (activity.movieInfo != null) {
                    Toast.makeText(activity, "Download functionality coming soon", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2: // stop running downloads
                try {
                    // The STOP intent is sent only when DownloadService.items has entries. Any
                    // exception thrown while checking or starting the service is discarded, so the
                    // click cannot crash the screen.
                    if (!DownloadService.items.isEmpty()) {
                        Intent service = new Intent(activity, DownloadService.class);
                        service.setAction("com.mydownload.action.STOP");
                        activity.startService(service);
                    }
                } catch (Exception e) {
                }
                break;

            case 3:
                activity.finish();
                break;

            case 4:
                activity.playMovie();
                break;

            case 5: // no action
                break;

            case 6:
                activity.playMovie();
                break;

            case 7:
                activity.toggleFavorite();
                break;

            case 8:
                activity.shareMovie();
                break;

            case 9:
                MovieInfo movieInfo = activity.movieInfo;
                // cast must be non-null whenever movieInfo is set, or isEmpty throws. An empty
                // cast list shows nothing.
                if (movieInfo != null && !movieInfo.cast.isEmpty()) {
                    Toast.makeText(activity, "Cast details coming soon", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                Toast.makeText(activity, "Similar movies coming soon", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
