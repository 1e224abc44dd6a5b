package handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.model.ServerInfo;
import app.model.UserInfo;
import callbacks.LoginCallback;
import callbacks.ProgressListener;
import common.UiUtils;
import telmedor.pro.activity.ui.MovieUiActivity;

/**
 * Kind 0: the movie catalog load of the movie home screen (as TvSeriesCallback does for live and
 * series). Kind 1: the re-login at start, whose fresh account data are stored.
 */
public final class MoviesCallback implements ProgressListener, LoginCallback {
    public final MovieUiActivity activity;
    public final int kind;

    public MoviesCallback(MovieUiActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (kind != 0) {
            return;
        }
        activity.moviesProgress.setVisibility(View.VISIBLE);
        activity.moviesProgress.setProgress(0);
        activity.moviesProgressCount = 0;
        activity.setDateVisibility(Boolean.TRUE, "date_movies", Boolean.TRUE);
    }

    @Override
    public void onComplete(String status, String message) {
        finish(activity, status, message, 4);
    }

    @Override
    public void onSignInResult(String status, UserInfo userInfo, ServerInfo serverInfo, String serverStatus) {
        if (!activity.isFinishing() && status.equals("1")) {
            activity.session.saveLoginData(userInfo, serverInfo);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.session.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    /**
     * Ends a catalog load: "1" runs the bar to 100 (MovieRefreshRunnable of the given kind: 3
     * live, 4 movies, 5 series); otherwise the bar is hidden, the date cleared and the reason shown
     * ("3": the loader's message, else the generic server error).
     */
    static void finish(MovieUiActivity activity, String status, String message, int refreshKind) {
        if (activity.isFinishing()) {
            return;
        }
        String key = refreshKind == 3 ? "date_tv" : refreshKind == 4 ? "date_movies" : "date_series";
        ProgressBar bar = refreshKind == 3 ? activity.tvProgress : refreshKind == 4 ? activity.moviesProgress : activity.seriesProgress;
        if (status.equals("1")) {
            (refreshKind == 3 ? activity.tvHandler : refreshKind == 4 ? activity.moviesHandler : activity.seriesHandler)
                    .postDelayed(new MovieRefreshRunnable(activity, refreshKind), 10L);
            Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
        } else {
            activity.session.resetKey(key);
            bar.setVisibility(View.GONE);
            activity.setDateVisibility(Boolean.TRUE, key, Boolean.TRUE);
            if (status.equals("3")) {
                UiUtils.showMessage(activity, 2, message);
            } else {
                Toast.makeText(activity, activity.getString(2132017540), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
