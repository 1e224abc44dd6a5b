/*
 * Downloads one catalog section (live channels, movies or series) from a player_api.php endpoint
 * and caches it as JSON through an ActionCallback store, reporting progress to a ProgressListener.
 * The mode field picks the section, and every hook switches on it. onPreRun clears that section's
 * cached keys and calls onStart. doInBackground fetches the categories and then the items, storing
 * each and returning "1", "3" or "0". onPostExecute passes that code and the message field to
 * onComplete. Each fetch first tries a POST through MediaHelpers and falls back to a direct GET
 * when the POST returns an empty string.
 */
package app.iptv;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.ProgressListener;
import app.prefs.AppHelper;
import app.listeners.ActionCallback;
import app.support.UrlBuilder;
import app.utils.AsyncTaskExecutor;
import app.utils.MediaHelpers;
import app.utils.TlsConfigurator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public final class CatalogLoadTask extends AsyncTaskExecutor
{

    /**
     * Receives onStart and onComplete; the mode 1 and series paths check it for null before use,
     * while the mode 0 paths call it directly.
     */
    public final ProgressListener callback;

    /**
     * 0 selects live channels, 1 selects movies, and any other value selects series.
     */
    public final int mode;
    public final AppHelper config;
    /**
     * Starts empty and stays empty on success; otherwise doInBackground sets it to the reason, and
     * onPostExecute sends it with the result code.
     */
    public String message;

    /**
     * Holds the cached JSON strings and item counts; onPreRun reads its prefs as SharedPreferences
     * to clear them.
     */
    public final ActionCallback store;

    /**
     * Only modes 1 and 2 reject a null context here; mode 0 and any other value pass it straight
     * on to ActionCallback and AppHelper.
     */
    public CatalogLoadTask(Context context, ProgressListener callback, int mode) {
        super();
        this.mode = mode;
        this.message = "";
        switch (mode) {
            case 1:
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null");
                }
                this.callback = callback;
                this.store = new ActionCallback(context, 23);
                this.config = new AppHelper(context, 15);
                break;
            case 2:
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null");
                }
                this.callback = callback;
                this.store = new ActionCallback(context, 23);
                this.config = new AppHelper(context, 15);
                break;
            default:
                this.callback = callback;
                this.store = new ActionCallback(context, 23);
                this.config = new AppHelper(context, 15);
                break;
        }
    }

    /**
     * Fallback GET used by fetchVod: the credentials and action are put into the URL by
     * UrlBuilder. Lines are joined with no separator, so a body "[1,\n2]" comes back as "[1,2]",
     * and an empty body gives "". An IOException propagates to fetchVod, which turns it into "".
     */
    public String fetchVodDirect(String action) throws IOException {
        // Called on every request, before the URL is opened.
        TlsConfigurator.installDefaultTls();
        HttpURLConnection conn = (HttpURLConnection) new URL(UrlBuilder.buildApiUrl(this.config.buildUrl("player_api.php"), this.config.getUsername(), this.config.getPassword(), action)).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        try (InputStream is = conn.getInputStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String responseString = "";
            if (is == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            while (true) {
                String responseString2 = br.readLine();
                if (responseString2 == null) {
                    break;
                }
                sb.append(responseString2);
            }
            if (!sb.toString().isEmpty()) {
                responseString = sb.toString();
            }
            return responseString;
        }
    }

    /**
     * Same GET fallback as fetchVodDirect, reached only from fetchSeries when its POST returned an
     * empty string.
     */
    public String fetchSeriesDirect(String action) throws IOException {
        TlsConfigurator.installDefaultTls();
        HttpURLConnection conn = (HttpURLConnection) new URL(UrlBuilder.buildApiUrl(this.config.buildUrl("player_api.php"), this.config.getUsername(), this.config.getPassword(), action)).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        try (InputStream is = conn.getInputStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String responseString = "";
            if (is == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            while (true) {
                String responseString2 = br.readLine();
                if (responseString2 == null) {
                    break;
                }
                sb.append(responseString2);
            }
            if (!sb.toString().isEmpty()) {
                responseString = sb.toString();
            }
            return responseString;
        }
    }

    /**
     * Result codes: "1" means both the categories and the items were stored, "3" means one fetch
     * came back empty, and "0" means an exception or a missing helper. Categories are stored
     * before the items are requested. So on a "3" from the items step, the category JSON stays
     * cached while the item keys remain as onPreRun cleared them.
     */
    @Override
    public final String doInBackground() {
        AppHelper appHelper = this.config;
        String str = "1";
        ActionCallback store = this.store;
        switch (this.mode) {
            case 0:
                try {
                    // fetchLive turns network failures into an empty string, so an unreachable
                    // server ends as "3" here, not "0"; only JSON parsing or store failures reach
                    // the catch below.
                    String result = fetchLive("get_live_categories");
                    if (result.isEmpty()) {
                        this.message = "No live categories found";
                    } else {
                        store.putString("json_live_cat", result);
                        String responseString2 = fetchLive("get_live_streams");
                        if (!responseString2.isEmpty()) {
                            // The count comes from parsing the whole response. For "[{..},{..}]"
                            // it stores 2. A body that is not a JSON array throws before json_live
                            // is written and gives "0".
                            store.putInt("live_size_all", new JSONArray(responseString2).length());
                            store.putString("json_live", responseString2);
                            return str;
                        }
                        this.message = "No live found";
                    }
                    // Reached for both empty outcomes: no categories, or categories but no
                    // streams.
                    str = "3";
                } catch (Exception e) {
                    this.message = "Error loading channel";
                    str = "0";
                }
                return str;
            case 1:
                try {
                    // Checks store and config up front, so a missing helper yields "0" with a
                    // specific message rather than a NullPointerException.
                    if (store == null) {
                        this.message = "Internal error: JSHelper not initialized";
                    } else {
                        if (appHelper != null) {
                            String result = fetchVod("get_vod_categories");
                            if (result != null && !result.isEmpty()) {
                                // Each inner catch returns "0" with its own message. The outer
                                // catch handles only what escapes these, since fetchVod itself
                                // never throws.
                                try {
                                    store.putString("json_movie_cat", result);
                                } catch (Exception e2) {
                                    this.message = "Error processing categories";
                                    return "0";
                                }
                                String result2 = fetchVod("get_vod_streams");
                                if (result2 != null && !result2.isEmpty()) {
                                    try {
                                        // Writing the count first means a parse failure leaves
                                        // json_movie unwritten, so a size above 0 always comes
                                        // with its JSON.
                                        store.putInt("movie_size_all", new JSONArray(result2).length());
                                        store.putString("json_movie", result2);
                                        return str;
                                    } catch (Exception e) {
                                        this.message = "Error processing movies";
                                        return "0";
                                    }
                                }
                                this.message = "No movie found";
                            } else {
                                this.message = "No movie categories found";
                            }
                            // Shared "3" exit for an empty category list and an empty movie list;
                            // message tells them apart.
                            return "3";
                        }
                        this.message = "Internal error: SPHelper not initialized";
                    }
                } catch (Exception e3) {
                    this.message = "Please try again";
                }
                return "0";
            // Covers mode 2 and every other unhandled value, all loading series.
            default:
                try {
                    // Both helpers are required; if either is null, the method falls through to
                    // the message below and returns "0".
                    if (store != null && appHelper != null) {
                        String result = fetchSeries("get_series_categories");
                        if (result != null && !result.isEmpty()) {
                            try {
                                store.putString("json_series_cat", result);
                            } catch (Exception e5) {
                                this.message = "Error processing series categories";
                                return "0";
                            }
                            String result2 = fetchSeries("get_series");
                            if (result2 != null && !result2.isEmpty()) {
                                try {
                                    // Same parse-then-store order as for movies: a non-array body
                                    // returns "0" before json_series is written.
                                    store.putInt("series_size_all", new JSONArray(result2).length());
                                    store.putString("json_series", result2);
                                    return str;
                                } catch (Exception e4) {
                                    this.message = "Error processing series data";
                                    return "0";
                                }
                            }
                            this.message = "No series found";
                        } else {
                            this.message = "No series categories found";
                        }
                        return "3";
                    }
                    this.message = "Helper objects not initialized";
                } catch (Exception e6) {
                    this.message = "An error occurred. Please try again.";
                }
                return "0";
        }
    }

    /**
     * The background result arrives as an Object and is cast back to the String code; together
     * with message it is the whole outcome the listener sees.
     */
    @Override
    public final void onPostExecute(Object o) {
        ProgressListener movieProgressCallback = this.callback;
        switch (this.mode) {
            case 0:
                // Unlike the other modes, this path has no null check and no catch, so an
                // exception from the listener propagates out of onPostExecute.
                movieProgressCallback.onComplete((String) o, this.message);
                return;
            case 1: {
                String str = (String) o;
                try {
                    if (movieProgressCallback != null) {
                        movieProgressCallback.onComplete(str, this.message);
                    }
                } catch (Exception e) {
                    // a failing callback is ignored
                }
                return;
            }
            default: {
                String str = (String) o;
                if (movieProgressCallback != null) {
                    try {
                        movieProgressCallback.onComplete(str, this.message);
                    } catch (Exception e2) {
                        // a failing callback is ignored
                    }
                }
                return;
            }
        }
    }

    /**
     * Clears the chosen section before loading: its size is set to 0 and both JSON keys are set to
     * null, which SharedPreferences treats as removing them. apply() writes asynchronously, then
     * onStart is called.
     */
    @Override
    public final void onPreRun() {
        ProgressListener movieProgressCallback = this.callback;
        ActionCallback store = this.store;
        switch (this.mode) {
            case 0:
                // The clearing has its own try, so a failure there still lets onStart run.
                try {
                    ((SharedPreferences) store.prefs).edit().putInt("live_size_all", 0).putString("json_live", null)
                            .putString("json_live_cat", null).apply();
                } catch (Exception e) {
                    // clearing the cached catalog is best effort
                }
                movieProgressCallback.onStart();
                return;
            case 1:
                // The outer try swallows exceptions thrown by the listener's onStart; the inner
                // one keeps a failed clear from skipping onStart.
                try {
                    if (store != null) {
                        try {
                            ((SharedPreferences) store.prefs).edit().putInt("movie_size_all", 0).putString("json_movie", null)
                                    .putString("json_movie_cat", null).apply();
                        } catch (Exception e) {
                            // clearing the cached catalog is best effort
                        }
                    }
                    if (movieProgressCallback != null) {
                        movieProgressCallback.onStart();
                    }
                } catch (Exception e) {
                    // a failing callback is ignored
                }
                return;
            default:
                try {
                    // A null store skips the clearing but still notifies the listener.
                    if (store != null) {
                        try {
                            ((SharedPreferences) store.prefs).edit().putInt("series_size_all", 0)
                                    .putString("json_series", null).putString("json_series_cat", null).apply();
                        } catch (Exception e) {
                            // clearing the cached catalog is best effort
                        }
                    }
                    if (movieProgressCallback != null) {
                        movieProgressCallback.onStart();
                    }
                } catch (Exception e2) {
                    // a failing callback is ignored
                }
                return;
        }
    }

    /**
     * Returns "" without any network access when the action, config, URL, username or password is
     * null or empty. Otherwise it POSTs the login body, and an empty reply triggers
     * fetchSeriesDirect. Every exception, including the fallback's IOException, becomes "", which
     * doInBackground reads as an empty result.
     */
    public String fetchSeries(String action) {
        if (action == null || action.isEmpty()) {
            return "";
        }
        AppHelper appHelper = this.config;
        if (appHelper == null) {
            return "";
        }
        try {
            String url = appHelper.buildUrl("player_api.php");
            String username = appHelper.getUsername();
            String password = appHelper.getPassword();
            if (url != null && !url.isEmpty() && username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
                okhttp3.RequestBody requestBody = MediaHelpers.buildLoginBody(action, username, password);
                String response = MediaHelpers.postBody(url, requestBody);
                if (response.isEmpty()) {
                    response = fetchSeriesDirect(action);
                }
                return response;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike fetchVod and fetchSeries, this does no argument or credential checks. A null config
     * raises an exception that the catch turns into "". The POST-then-GET order is the same.
     */
    public String fetchLive(String action) {
        AppHelper appHelper = this.config;
        try {
            String url = appHelper.buildUrl("player_api.php");
            okhttp3.RequestBody requestBody = MediaHelpers.buildLoginBody(action, appHelper.getUsername(), appHelper.getPassword());
            String response = MediaHelpers.postBody(url, requestBody);
            if (response.isEmpty()) {
                response = fetchLiveDirect(action);
            }
            return response;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Performs the same checks as fetchSeries, nested. For example, a non-empty URL and username
     * with an empty password returns "" before any request.
     */
    public String fetchVod(String action) {
        if (action == null || action.isEmpty()) {
            return "";
        }
        AppHelper appHelper = this.config;
        try {
            if (appHelper == null) {
                return "";
            }
            String url = appHelper.buildUrl("player_api.php");
            String username = appHelper.getUsername();
            String password = appHelper.getPassword();
            if (url != null && !url.isEmpty()) {
                if (username != null && !username.isEmpty()) {
                    if (password == null || password.isEmpty()) {
                        return "";
                    }
                    // The POST carries the action and credentials in its body; only when that
                    // reply is an empty string does the GET with credentials in the URL run.
                    okhttp3.RequestBody requestBody = MediaHelpers.buildLoginBody(action, username, password);
                    String response = MediaHelpers.postBody(url, requestBody);
                    if (response.isEmpty()) {
                        response = fetchVodDirect(action);
                    }
                    return response;
                }
                return "";
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * GET fallback for fetchLive, identical to the other direct fetches. It is called with
     * whatever credentials config holds, since fetchLive does not validate them.
     */
    public String fetchLiveDirect(String action) throws IOException {
        TlsConfigurator.installDefaultTls();
        HttpURLConnection conn = (HttpURLConnection) new URL(UrlBuilder.buildApiUrl(this.config.buildUrl("player_api.php"), this.config.getUsername(), this.config.getPassword(), action)).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        try (InputStream is = conn.getInputStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String responseString = "";
            if (is == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            while (true) {
                String responseString2 = br.readLine();
                if (responseString2 == null) {
                    break;
                }
                sb.append(responseString2);
            }
            if (!sb.toString().isEmpty()) {
                responseString = sb.toString();
            }
            return responseString;
        }
    }
}
