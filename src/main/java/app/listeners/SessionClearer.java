package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the session preferences (telmedor.pro_sp_gwtmplayer) of the given context; the callers
 * read and write them right after.
 */
public final class SessionClearer {
    public final SharedPreferences prefs;

    public SessionClearer(Context context) {
        this.prefs = context.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
    }
}
