/*
 * Runs one of seven background jobs, chosen by the constructor through taskId: saving a single
 * stream URL, fetching a movie or series cast list, collecting same-category movies for the
 * player, refreshing cached live, movie and series JSON when due, and posting to the panel API for
 * posters or accounts. Each constructor fills the shared target, payload and extraData fields,
 * whose meaning changes with taskId, so all three lifecycle methods cast them by the same switch.
 * onPreRun prepares the UI or notifies a listener, doInBackground does the work and returns a
 * status string, and onPostExecute reads that status together with the list filled in the
 * background step.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AppConfig;
import app.data.DatabaseHelper;
import app.interfaces.AccountListener;
import app.interfaces.PosterListener;
import app.models.CastMember;
import app.model.MovieItem;
import app.models.PosterItem;
import app.model.DeviceItem;
import okhttp3.RequestBody;
import app.prefs.AppHelper;
import app.sort.ItemComparator;
import app.tasks.DispatchTask;
import helpers.ThemeHelper;
import app.utils.AsyncTaskExecutor;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.LauncherActivity;

// Background task; the work done depends on the constructor used (taskId).
// doInBackground returns "1" on success, "0" on failure ("2" when no update is due).
public final class LoadTask extends AsyncTaskExecutor {

    /**
     * Holds the activity for taskId 0 to 3, the CallbackHandler for 4, and the result list for 5
     * and 6.
     */
    public final Object target;
    /**
     * Holds the URL for 0, the cast list for 1 and 2, an ActionCallback for 3, an AppHelper for 4,
     * and the listener for 5 and 6.
     */
    public final Object payload;
    /**
     * Holds the entry name for 0, the cast lookup id for 1 and 2, the same-category list for 3, an
     * ActionCallback for 4, and the request body for 5 and 6.
     */
    public final Object extraData;
    /**
     * Selects the branch in every switch; a value outside 0 to 6 reaches default, so
     * doInBackground returns "0" and the other two methods do nothing.
     */
    public final int    taskId;


    // ── Constructor 0: AddSingleURLActivity + name + url ─────────────────
    public LoadTask(AddSingleURLActivity activity, String name, String url) {
        // The name goes into extraData and the URL into payload, and doInBackground reads them
        // back in that same arrangement.
        this.taskId    = 0;
        this.target    = activity;
        this.extraData = name;
        this.payload   = url;
    }

    @Override
    public void onPreRun() {
        switch (taskId) {

            case 0: // AddSingleURLActivity
                AddSingleURLActivity asup = (AddSingleURLActivity) target;
                // Hides the URL input and shows the progress dialog; onPostExecute dismisses the
                // dialog and shows the input again only on failure.
                AddSingleURLActivity.showUrlInput(asup, false);
                asup.progressDialog.show();
                break;

            case 1: // DetailsMovieActivity
                DetailsMovieActivity dmprep = (DetailsMovieActivity) target;
                // Skips touching views when the activity is closing; the cast card stays hidden
                // while the credits load.
                if (!dmprep.isFinishing()) {
                    try {
                        View cardCast = dmprep.findViewById(R.id.card_cast);
                        if (cardCast != null) cardCast.setVisibility(View.GONE);
                    } catch (Exception ignored) {}
                }
                break;

            case 2: // DetailsSeriesActivity
                DetailsSeriesActivity dspre = (DetailsSeriesActivity) target;
                if (!dspre.isFinishing()) {
                    try {
                        View castView = dspre.castRecyclerView;
                        if (castView != null)
                            castView.setVisibility(View.GONE);
                    } catch (Exception ignored) {}
                }
                break;

            case 4: // LauncherActivity
                // The launcher is reached through the handler's target field, and onPostExecute
                // later hides this same progress view.
                LauncherActivity launcherPre = (LauncherActivity) ((CallbackHandler) target).target;
                launcherPre.splashProgress.setVisibility(View.VISIBLE);
                break;

            case 5:
                // Listeners receive onStart here and onResult in onPostExecute, so every request
                // is bracketed by those two calls.
                PosterListener posterListener = (PosterListener) payload;
                posterListener.onStart();
                break;
            case 6:
                AccountListener accountListener = (AccountListener) payload;
                accountListener.onStart();
                break;
            default:
                break;
        }
    }

    @Override
    public final String doInBackground() {
        switch (taskId) {

            // ── case 0: save single URL ───────────────────────────────────
            case 0:
                // Both the name and the URL are decoded through helper.codec before the row is
                // inserted into the "single" table. Spaces in the URL become %20 before decoding.
                // Any failure returns "0", which makes onPostExecute show the input again with an
                // error toast.
                try {
                    String rawName = (String) extraData;
                    String rawUrl = (String) payload;
                    DatabaseHelper helper = ((AddSingleURLActivity) target).helper;
                    try {
                        String name = helper.codec.decrypt(rawName);
                        String url  = rawUrl.replace(" ", "%20");
                        String dec  = helper.codec.decrypt(url);
                        ContentValues cv = new ContentValues();
                        cv.put("any_name", name);
                        cv.put("single_url", dec);
                        helper.db.insert("single", null, cv);
                    } catch (Exception ignored) {
                        return "0";
                    }
                    return "1";
                } catch (Exception ignored) {
                    return "0";
                }

            // ── case 1: movie cast from TMDB ──────────────────────────────
            case 1:
                try {
                    DetailsMovieActivity activity = (DetailsMovieActivity) target;
                    ArrayList<CastMember> castList =
                            (ArrayList<CastMember>) payload;
                    // The stored tmdb_key preference is used as the bearer token for the credits
                    // request.
                    if (activity.appPref == null
                            || ((SharedPreferences) activity.appPref.prefs).getString("tmdb_key", "") == null) {
                        return "0";
                    }

                    String tmdbId    = (String) extraData;
                    String showapi   = ((SharedPreferences) activity.appPref.prefs).getString("tmdb_key", "");
                    String response;
                    if (tmdbId != null && showapi != null) {
                        // An empty id sends an empty URL instead of building the
                        // /3/movie/{id}/credits path, and a null id or key skips the request
                        // entirely.
                        response = MediaHelpers.getJsonWithBearer(tmdbId.isEmpty() ? ""
                                : AppConfig.tmdbApiUrl() + "/3/movie/" + tmdbId + "/credits", showapi);
                    } else {
                        response = "";
                    }
                    // An empty response, or one without a "cast" array, counts as failure before
                    // any parsing of members.
                    if (response.isEmpty()) return "0";

                    JSONObject root = new JSONObject(response);
                    if (!root.has("cast")) return "0";

                    JSONArray castArray = root.getJSONArray("cast");
                    // Reads at most the first 20 entries, so a 35-member cast contributes indices
                    // 0 to 19 only.
                    for (int i = 0; i < castArray.length() && i < 20; i++) {
                        JSONObject member = castArray.getJSONObject(i);
                        String name = member.optString("name", "");
                        String character = member.optString("character", "");
                        // When "order" is absent, the entry's array index is used, so unordered
                        // entries keep their response position.
                        int order = member.optInt("order", i);
                        String profile = member.optString("profile_path", "");
                        // A missing profile path or the literal "null" is normalised to the string
                        // "null"; otherwise spaces are encoded, for example "/a b.jpg" becomes
                        // "/a%20b.jpg".
                        profile = (profile.isEmpty() || "null".equals(profile))
                                ? "null"
                                : profile.replace(" ", "%20");
                        // Unnamed entries are dropped, so the list can hold fewer than 20 members.
                        if (!name.isEmpty()) {
                            castList.add(new CastMember(name, profile, character, order));
                        }
                    }

                    // Sorts in place the same list object held in payload, which onPostExecute
                    // later reads.
                    Collections.sort(castList, new ItemComparator(5));
                    return castList.isEmpty() ? "0" : "1";
                } catch (Exception ignored) {
                    return "0";
                }

            // ── case 2: series cast from TMDB ─────────────────────────────
            case 2:
                // Mirrors case 1, using the /3/tv/ credits path and ItemComparator(6). Here the id
                // is not null-checked, so a null id throws and is caught as "0".
                try {
                    DetailsSeriesActivity activity = (DetailsSeriesActivity) target;
                    ArrayList<CastMember> castList =
                            (ArrayList<CastMember>) payload;
                    if (activity.settingsManager == null
                            || ((SharedPreferences) activity.settingsManager.prefs).getString("tmdb_key", "") == null) {
                        return "0";
                    }

                    String tmdbId    = (String) extraData;
                    String showapi   = ((SharedPreferences) activity.settingsManager.prefs).getString("tmdb_key", "");
                    String response;
                    if (showapi == null) {
                        response = "";
                    } else {
                        response = MediaHelpers.getJsonWithBearer(tmdbId.isEmpty() ? ""
                                : AppConfig.tmdbApiUrl() + "/3/tv/" + tmdbId + "/credits", showapi);
                    }
                    if (response.isEmpty()) return "0";

                    JSONObject root = new JSONObject(response);
                    if (!root.has("cast")) return "0";

                    JSONArray castArray = root.getJSONArray("cast");
                    for (int i = 0; i < castArray.length() && i < 20; i++) {
                        JSONObject member = castArray.getJSONObject(i);
                        String name = member.optString("name", "");
                        String character = member.optString("character", "");
                        int order = member.optInt("order", i);
                        String profile = member.optString("profile_path", "");
                        profile = (profile.isEmpty() || "null".equals(profile))
                                ? "null"
                                : profile.replace(" ", "%20");
                        if (!name.isEmpty()) {
                            castList.add(new CastMember(name, profile, character, order));
                        }
                    }

                    Collections.sort(castList, new ItemComparator(6));
                    return castList.isEmpty() ? "0" : "1";
                } catch (Exception ignored) {
                    return "0";
                }

            // ── case 3: load same-category movies for player ──────────────
            case 3:
                try {
                    ActionCallback movieDb = (ActionCallback) payload;
                    ArrayList<MovieItem> sameList = (ArrayList<MovieItem>) extraData;
                    ExoPlayerActivity activity = (ExoPlayerActivity) target;

                    // Finds the current movie's category by matching stream_id against
                    // activity.movieId in the cached movie JSON; the first match wins.
                    String json = movieDb.getString("json_movie", null);
                    String catId = "";
                    if (json != null) {
                        JSONArray arr = new JSONArray(json);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            if (obj.getString("stream_id").equals(activity.movieId)) {
                                catId = obj.getString("category_id");
                                break;
                            }
                        }
                    }
                    // If no match was found, or the cache is absent, catId stays empty and the
                    // result is "0".
                    if (!catId.isEmpty()) {
                        ArrayList<MovieItem> catList = movieDb.getMoviesByCategory(catId);
                        // Adds every movie of that category except the one already playing.
                        for (MovieItem movie : catList)
                            if (!movie.streamId.equals(activity.movieId)) sameList.add(movie);
                    }
                    return sameList.isEmpty() ? "0" : "1";
                } catch (Exception ignored) {
                    return "0";
                }

            // ── case 4: refresh content data when an update is due ────────
            case 4:
                try {
                    ActionCallback db = (ActionCallback) extraData;
                    // When an update is due, stamps update_date with the current time and then
                    // refreshes series, movies and live streams in that order. Each refresh
                    // swallows its own errors, so "1" means only that a refresh was attempted. "2"
                    // means no update was due.
                    if (isUpdateDue()) {
                        Calendar c = Calendar.getInstance();
                        db.putString("update_date",
                                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(c.getTime()));
                        updateSeries();
                        updateMovies();
                        updateLiveStreams();
                        return "1";
                    }
                    return "2";
                } catch (Exception ignored) {
                    return "0";
                }

            case 5:
                try {
                    // Posts the given body to the panel API and reads the array under the
                    // response's fixed key. Entries without "success" become PosterItems. A
                    // missing key or poster_image throws and yields "0".
                    String res = MediaHelpers.postBody(AppConfig.panelApiUrl(), (RequestBody) extraData);
                    JSONArray jSONArray = new JSONObject(res).getJSONArray("GARGARPLAY_APP");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        if (!jSONObject.has("success")) {
                            ((ArrayList) target).add(new PosterItem(jSONObject.getString("poster_image")));
                        } else {
                            jSONObject.getString("success");
                            jSONObject.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 6:
                try {
                    // Same request shape as case 5. Each entry without "success" becomes a
                    // DeviceItem built from user type, user name, password and dns base. Entries
                    // carrying "success" are not added to the list.
                    String res = MediaHelpers.postBody(AppConfig.panelApiUrl(), (RequestBody) extraData);
                    JSONArray jSONArray = new JSONObject(res).getJSONArray("GARGARPLAY_APP");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        if (!jSONObject.has("success")) {
                            jSONObject.getString("id");
                            String type = jSONObject.getString("user_type");
                            String userName = jSONObject.getString("user_name");
                            String pass = jSONObject.getString("user_password");
                            String base = jSONObject.getString("dns_base");
                            if (jSONObject.has("device_id")) {
                                jSONObject.getString("device_id");
                            } else if (jSONObject.has("activation_code")) {
                                jSONObject.getString("activation_code");
                            }
                            ((ArrayList) target).add(new DeviceItem(type, userName, pass, base));
                        } else {
                            jSONObject.getString("success");
                            jSONObject.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e2) {
                    return "0";
                }
            default:
                return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // The result is always one of the status strings that doInBackground returns.
        String r = (String) result;
        switch (taskId) {

            case 0: // AddSingleURLActivity
                AddSingleURLActivity asup = (AddSingleURLActivity) target;
                // Returns before dismissing anything if the activity is closing.
                if (asup.isFinishing()) return;
                asup.progressDialog.dismiss();
                if (r.equals("1")) {
                    // On success, sets the login type to single_stream and runs ChunkInfo(asup, 1)
                    // on the main looper after 500 ms.
                    asup.preferences.setLoginType("single_stream");
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(new ChunkInfo(asup, 1), 500L);
                } else {
                    AddSingleURLActivity.showUrlInput(asup, true);
                    Toast.makeText(asup, asup.getString(R.string.error_invalid_url), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1: // DetailsMovieActivity — TMDB case
                DetailsMovieActivity dm = (DetailsMovieActivity) target;
                try {
                    if (dm.isFinishing() || dm.isDestroyed()) return;
                    ArrayList<CastMember> cast = (ArrayList<CastMember>) payload;
                    // Shows the cast only when the status is "1" and the list is non-empty; every
                    // other case leaves the card hidden.
                    if (!"1".equals(r) || cast.isEmpty()) return;
                    DetailsMovieActivity.populateCast(dm, cast);
                } catch (Exception ignored) {}
                break;

            case 2: // DetailsSeriesActivity — TMDB case
                DetailsSeriesActivity ds = (DetailsSeriesActivity) target;
                try {
                    if (ds.isFinishing() || ds.isDestroyed()) return;
                    ArrayList<CastMember> cast = (ArrayList<CastMember>) payload;
                    if (!"1".equals(r) || cast.isEmpty()) return;
                    DetailsSeriesActivity.showCast(ds, cast);
                } catch (Exception ignored) {}
                break;

            case 3: // ExoPlayerActivity
                ExoPlayerActivity epa = (ExoPlayerActivity) target;
                // Hands the status to DispatchTask(this, r, 24) on the UI thread; the
                // same-category list stays reachable through this task's extraData.
                epa.runOnUiThread(new DispatchTask(this, r, 24));
                break;

            case 4: // LauncherActivity
                LauncherActivity launcherPost = (LauncherActivity) ((CallbackHandler) target).target;
                if (!launcherPost.isFinishing()) {
                    launcherPost.splashProgress.setVisibility(View.GONE);
                    // Hides the splash progress and applies the theme only while the launcher is
                    // still open.
                    ThemeHelper.apply(launcherPost);
                }
                // Shuts down the executor whether or not the launcher is finishing.
                shutdownExecutor();
                break;
            case 5:
                PosterListener posterListener = (PosterListener) payload;
                // Passes the status together with the list filled in doInBackground; on "0" the
                // list may be partly filled.
                posterListener.onResult(r, (ArrayList) target);
                break;
            case 6:
                AccountListener accountListener = (AccountListener) payload;
                accountListener.onResult(r, (ArrayList) target);
                break;
            default:
                break;
        }
    }

    // Returns true when no update date is stored yet (and stores the current one),
    // or when more hours than the configured "add_data" interval have passed since it.
    public boolean isUpdateDue() {
        // A missing stamp means this is the first check. It is stored immediately and reported as
        // due, and case 4 then overwrites it with its own stamp.
        ActionCallback db = (ActionCallback) this.extraData;
        if (db.getString("update_date", "").isEmpty()) {
            Calendar c = Calendar.getInstance();
            String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    .format(c.getTime());
            db.putString("update_date", now);
            return true;
        }
        String time = db.getString("update_date", "");
        AppHelper settings = (AppHelper) this.payload;
        // The refresh interval in hours, from the "add_data" preference; it defaults to 1.
        int interval = ((SharedPreferences) settings.prefs).getInt("add_data", 1);

        try {
            boolean passed = false;
            if (!time.isEmpty()) {
                Date last = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(time);
                // Elapsed whole hours, truncated. With the last stamp at 08:00 and now 10:59,
                // hours is 2, which passes an interval of 1 but not an interval of 2; the latter
                // needs 3 whole hours.
                int hours = (int) ((new Date().getTime() - last.getTime()) / 1000L / 3600L);
                passed = hours > interval;
            }
            return passed;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Refreshes the cached live-stream JSON only when a "date_tv" preference exists and
     * "auto_update_live" is on, which it is by default.
     */
    public void updateLiveStreams() {
        ActionCallback database = (ActionCallback) this.extraData;
        AppHelper settings = (AppHelper) this.payload;

        try {
            if (settings.getPref("date_tv").isEmpty()) {
                return;
            }
            String date_tv = settings.getPref("date_tv");
            Boolean bool = ((SharedPreferences) settings.prefs).getBoolean("auto_update_live", true);
            if (bool && !date_tv.isEmpty()) {
                // Requests get_live_streams from player_api.php with the stored user name and
                // password.
                String resp = MediaHelpers.postBody(
                        settings.buildUrl("player_api.php"),
                        MediaHelpers.buildLoginBody("get_live_streams",
                                settings.getUsername(), settings.getPassword()));
                if (!resp.isEmpty()) {
                    JSONArray jSONArray = new JSONArray(resp);
                    // Saves the response only when it is a non-empty array whose length differs
                    // from the stored live count. A list of the same length with changed content
                    // is therefore not saved. The new count, the raw JSON and the liveUpdated flag
                    // are written together.
                    if (jSONArray.length() != 0 && jSONArray.length() != database.getLiveCount()) {
                        database.putInt("live_size_all", jSONArray.length());
                        database.putString("json_live", resp);
                        AppConfig.liveUpdated = "1";
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Same flow as updateLiveStreams, keyed on "date_movies" and "auto_update_movies". It requests
     * get_vod_streams and, when the count changes, stores movie_size_all, json_movie and
     * moviesUpdated.
     */
    public void updateMovies() {
        ActionCallback database = (ActionCallback) this.extraData;
        AppHelper settings = (AppHelper) this.payload;

        try {
            if (settings.getPref("date_movies").isEmpty()) {
                return;
            }
            String date_movies = settings.getPref("date_movies");
            Boolean bool = ((SharedPreferences) settings.prefs).getBoolean("auto_update_movies", true);
            if (bool && !date_movies.isEmpty()) {
                String resp = MediaHelpers.postBody(settings.buildUrl("player_api.php"), MediaHelpers.buildLoginBody("get_vod_streams", settings.getUsername(), settings.getPassword()));
                if (!resp.isEmpty()) {
                    JSONArray jSONArray = new JSONArray(resp);
                    if (jSONArray.length() != 0 && jSONArray.length() != database.getMovieCount()) {
                        database.putInt("movie_size_all", jSONArray.length());
                        database.putString("json_movie", resp);
                        AppConfig.moviesUpdated = "1";
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Same flow for series, keyed on "date_series" and "auto_update_series". It requests
     * get_series and, when the count changes, stores series_size_all, json_series and
     * seriesUpdated.
     */
    public void updateSeries() {
        ActionCallback database = (ActionCallback) this.extraData;
        AppHelper settings = (AppHelper) this.payload;

        try {
            if (settings.getPref("date_series").isEmpty()) {
                return;
            }
            String date_series = settings.getPref("date_series");
            Boolean bool3 = ((SharedPreferences) settings.prefs).getBoolean("auto_update_series", true);
            if (bool3 && !date_series.isEmpty()) {
                String resp = MediaHelpers.postBody(settings.buildUrl("player_api.php"), MediaHelpers.buildLoginBody("get_series", settings.getUsername(), settings.getPassword()));
                if (!resp.isEmpty()) {
                    JSONArray jSONArray = new JSONArray(resp);
                    if (jSONArray.length() != 0 && jSONArray.length() != database.getSeriesCount()) {
                        database.putInt("series_size_all", jSONArray.length());
                        database.putString("json_series", resp);
                        AppConfig.seriesUpdated = "1";
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    public LoadTask(PosterListener listener, RequestBody requestBody) {
        // The result list starts empty here, is filled in doInBackground, and is handed to the
        // listener's onResult.
        this.target = new ArrayList<PosterItem>();
        this.taskId = 5;
        this.payload = listener;
        this.extraData = requestBody;
    }

    public LoadTask(AccountListener listener, RequestBody requestBody) {
        // The result list of DeviceItems starts empty, is filled in doInBackground, and is handed
        // to the listener's onResult.
        this.target = new ArrayList<DeviceItem>();
        this.taskId = 6;
        this.payload = listener;
        this.extraData = requestBody;
    }

    // ── Constructor 1: DetailsMovieActivity ───────────────────────────────
    public LoadTask(DetailsMovieActivity activity, String tmdbId) {
        this.taskId    = 1;
        this.target    = activity;
        this.extraData = tmdbId;
        // The cast list is created empty; case 1 fills and sorts it, and onPostExecute passes it
        // to populateCast.
        this.payload   = new ArrayList<CastMember>();
    }

    // ── Constructor 2: DetailsSeriesActivity ──────────────────────────────
    public LoadTask(DetailsSeriesActivity activity, String tmdbId) {
        this.taskId    = 2;
        this.target    = activity;
        this.extraData = tmdbId;
        // The cast list is created empty; case 2 fills and sorts it, and onPostExecute passes it
        // to showCast.
        this.payload   = new ArrayList<CastMember>();
    }

    // ── Constructor 3: ExoPlayerActivity ──────────────────────────────────
    public LoadTask(ExoPlayerActivity activity) {
        this.taskId    = 3;
        this.target    = activity;
        this.extraData = new ArrayList<MovieItem>();
        // The ActionCallback supplies both the cached movie JSON and the per-category lookup used
        // by case 3.
        this.payload   = new ActionCallback(activity, 23);
    }

    // ── Constructor 4: LauncherActivity ──────────────────────────────────
    public LoadTask(LauncherActivity activity, CallbackHandler handler) {
        this.taskId    = 4;
        this.target    = handler;
        // The AppHelper supplies the preferences and credentials that isUpdateDue and the three
        // refresh methods read, while extraData holds the cache they write to.
        this.payload   = new AppHelper(activity, 15);
        this.extraData = new ActionCallback(activity, 23);
    }

}
