package app.support;

import android.net.Uri;
import android.util.Log;

/**
 * Panel URL helpers.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /**
     * The GET form of a player API call: the player_api.php URL with the username, password and
     * action as encoded query parameters.
     */
    public static String buildApiUrl(String apiUrl, String username, String password, String action) {
        return Uri.parse(apiUrl).buildUpon()
                .appendQueryParameter("username", username)
                .appendQueryParameter("password", password)
                .appendQueryParameter("action", action)
                .build().toString();
    }

    public static void logError(Throwable error) {
        Log.e("UrlBuilder", "Erro", error);
    }
}
