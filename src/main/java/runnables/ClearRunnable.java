package runnables;

import app.data.DatabaseHelper;
import app.network.NetworkUtils;
import telmedor.pro.activity.SettingClearDataActivity;

/**
 * Kind 12: clears one list of the current user (type is its table: recent_live, recent_movie,
 * recent_series, movie_seek or epi_seek), closes the progress dialog, frees the option for another
 * clear and tells the user which list was cleared.
 */
public final class ClearRunnable implements Runnable {
    public final SettingClearDataActivity activity;
    public final String type;
    public final String message;
    public final int kind;

    public ClearRunnable(SettingClearDataActivity activity, String type, String message, int kind) {
        this.activity = activity;
        this.type = type;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        DatabaseHelper database = activity.resourceHandle;
        try {
            database.db.delete(type, "user_id=?", new String[]{database.session.getUserId()});
        } catch (Exception e) {
            // a missing table leaves nothing to clear
        }
        switch (type) {
            case "recent_live":
                activity.clearingImages = Boolean.FALSE;
                break;
            case "recent_movie":
                activity.clearingCookies = Boolean.FALSE;
                break;
            case "recent_series":
                activity.clearingHistory = Boolean.FALSE;
                break;
            case "movie_seek":
                activity.clearingPlaylists = Boolean.FALSE;
                break;
            default:
                activity.clearingSearch = Boolean.FALSE;
                break;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        NetworkUtils.showMessage(activity, 1, message);
    }
}
