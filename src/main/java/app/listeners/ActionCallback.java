/*
 * Bundles many unrelated roles in one class: the constructor's kind picks the role, and target is
 * cast to the activity that role serves. Kind 23 is a store reader. Each query re-reads a JSON
 * array from shared preferences, parses it and maps its objects into Channel, MovieItem,
 * SeriesItem or FilterItem lists. When the account's login_type is "playlist", the live and movie
 * lists come instead from json_playlist, which onListResult writes through saveAll. The other
 * kinds are callbacks that update their screen when a task reports; most of them first check
 * isFinishing, so a closed screen is left alone.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.callbacks.AccountCallback;
import app.callbacks.CategoryCallback;
import app.callbacks.PlaylistCallback;
import app.callbacks.TaskCallback;
import app.dialog.ExitListener;
import app.dialog.GreetingDialog;
import app.helpers.MetadataBuilder;
import app.iptv.ContentTask;
import app.model.Channel;
import app.model.ListItem;
import app.model.MovieItem;
import app.model.SeriesItem;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.network.NetworkUtils;
import app.ui.handlers.BlackPantherProgressRunnable;
import app.ui.handlers.ChristmasProgressTask;
import app.ui.handlers.GlossyProgressTask;
import app.ui.handlers.HalloweenProgressTask;
import app.ui.handlers.RamadanProgressRunnable;
import app.ui.handlers.VuiProgressRunnable;
import app.adapter.CategoryAdapter;
import app.adapter.SearchResultsAdapter;
import app.utils.MediaHelpers;
import callbacks.LoginCallback;
import callbacks.ProgressListener;
import model.FilterItem;
import tasks.QueueCleaner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import telmedor.pro.activity.AddPlaylistActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.NetworkSpeedActivity;
import telmedor.pro.activity.PlaylistActivity;
import telmedor.pro.activity.SearchActivity;
import telmedor.pro.activity.SettingMultiScreenActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.MovieUiActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * One class, several roles selected by kind.
 * <ul>
 * <li>23: the cached catalog store ("JSHelper"): the JSON of live channels, movies, series, their
 * categories and the M3U playlist, kept in the telmedor.pro_js_gwtmplayer preferences, with the
 * list readers built on them.</li>
 * <li>0: category callback of LiveTvActivity, 1 of MovieActivity (ListLoadTask mode 0).</li>
 * <li>2: download listener of a network-speed test (its target is the activity).</li>
 * <li>3: series search results of SearchActivity (ContentLoadTask kind 1).</li>
 * <li>4: exit-dialog listener of SettingMultiScreenActivity (screen layout choice).</li>
 * <li>5: trial account of SignInDeviceActivity (ApiRequestTask get_trial).</li>
 * <li>7, 8, 9, 10, 14: movie catalog progress of the BlackPanther, Christmas, Glossy, Halloween
 * and VUI home screens; 13: live catalog progress of the Ramadan home screen.</li>
 * <li>11: logo load callback of MovieUiActivity.</li>
 * <li>12: re-login of OneUIActivity (ContentTask).</li>
 * <li>28: M3U playlist load of AddPlaylistActivity.</li>
 * </ul>
 */
public final class ActionCallback implements CategoryCallback, ProgressListener, LoginCallback, ExitListener,
        AccountCallback, PlaylistCallback, TaskCallback, com.squareup.picasso.Callback {
    /**
     * The preferences file that holds every cached catalog. execute() clears all of it, including
     * the counts and the reverse-order setting.
     */
    public static final String STORE = "telmedor.pro_js_gwtmplayer";

    /**
     * Fixed at construction; every callback method casts target according to it.
     */
    public final int kind;
    /**
     * Each role casts this to its own activity class, so calling a method meant for another kind
     * throws ClassCastException.
     */
    public Object target;
    /**
     * Set only for kind 23; with any other kind it stays null, so the store methods below require
     * kind 23.
     */
    public Object prefs;

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        if (kind == 23) {
            // Opened through the application context in mode 0, the private mode.
            this.prefs = ((Context) target).getApplicationContext().getSharedPreferences(STORE, 0);
        }
    }

    // ---------------------------------------------------------------- kind 23: catalog store

    private SharedPreferences store() {
        // Every store method goes through this cast, which is why they all depend on prefs having
        // been set for kind 23.
        return (SharedPreferences) prefs;
    }

    public String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public String getSetting(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        store().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        store().edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return store().getInt(key, 0);
    }

    public void saveBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return store().getBoolean(key, false);
    }

    public Boolean getBooleanPref(String key) {
        return Boolean.valueOf(store().getBoolean(key, false));
    }

    /** The "categories in reverse order" setting of the general settings screen. */
    public boolean isEnabled() {
        // A missing key counts as not reversed.
        return store().getBoolean("is_categories_order", false);
    }

    public boolean shouldReverse() {
        return isEnabled();
    }

    public boolean isReversed() {
        return isEnabled();
    }

    public int getTvCount() {
        // Holds the value the loaders stored under live_size_all, or 0 before any live catalog has
        // been loaded or after a logout.
        return getInt("live_size_all");
    }

    public int getLiveCount() {
        return getTvCount();
    }

    public int getMovieCount() {
        return getInt("movie_size_all");
    }

    public int getSeriesCount() {
        return getInt("series_size_all");
    }

    /** Drops every cached catalog and playlist, as a logout does. */
    public void execute() {
        // Removes every key of this store, not only the catalogs. The category order setting
        // therefore also falls back to false.
        store().edit().clear().apply();
    }

    public void performLogout() {
        execute();
    }

    private JSONArray array(String key) {
        // A missing, empty or unparsable value becomes an empty array, so the readers return empty
        // lists instead of throwing.
        String json = store().getString(key, null);
        if (json == null || json.isEmpty()) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * The categories stored under key as FilterItem(id, name), without the ids listed in the
     * comma-separated hiddenIds (the categories the user filtered out).
     */
    public ArrayList<FilterItem> parseCategories(String key, String hiddenIds) {
        Set<String> hidden = new HashSet<>();
        // Example: " 5, 7" splits into " 5" and " 7", which are trimmed to {"5", "7"}. A null or
        // empty hiddenIds hides nothing.
        if (hiddenIds != null && !hiddenIds.isEmpty()) {
            for (String id : hiddenIds.split(",")) {
                hidden.add(id.trim());
            }
        }
        ArrayList<FilterItem> categories = new ArrayList<>();
        JSONArray array = array(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Array elements that are not objects are skipped.
            if (item == null) {
                continue;
            }
            // A category without category_id gets "" and is kept unless "" itself is listed among
            // the hidden ids.
            String id = item.optString("category_id", "");
            if (!hidden.contains(id)) {
                categories.add(new FilterItem(id, item.optString("category_name", "")));
            }
        }
        return categories;
    }

    public ArrayList<FilterItem> loadCategories(String key, String hiddenIds) {
        return parseCategories(key, hiddenIds);
    }

    private static boolean hasArchive(JSONObject item) {
        // optString turns both the string "1" and the number 1 into "1", so either form counts as
        // having an archive.
        return "1".equals(item.optString("tv_archive", "0"));
    }

    /** The live categories that hold at least one channel with a catch-up archive. */
    public ArrayList<FilterItem> loadArchive() {
        // First pass: collect each category id that has at least one archive channel.
        Set<String> withArchive = new HashSet<>();
        JSONArray channels = array("json_live");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject item = channels.optJSONObject(i);
            if (item != null && hasArchive(item)) {
                withArchive.add(item.optString("category_id", ""));
            }
        }
        ArrayList<FilterItem> categories = new ArrayList<>();
        // Second pass: keep the categories in json_live_cat order and drop those with no archive
        // channel. Example: channels in categories 3 and 9 with tv_archive 1 keep only categories
        // 3 and 9.
        for (FilterItem category : parseCategories("json_live_cat", "")) {
            if (withArchive.contains(category.id)) {
                categories.add(category);
            }
        }
        return categories;
    }

    /** The channels of a live category that have a catch-up archive. */
    public ArrayList<Channel> loadLiveArchive(String categoryId) {
        ArrayList<Channel> channels = new ArrayList<>();
        JSONArray array = array("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // The category must match categoryId exactly as a string.
            if (item != null && hasArchive(item) && item.optString("category_id", "").equals(categoryId)) {
                channels.add(toChannel(item));
            }
        }
        return channels;
    }

    /** The radio stations among the live streams (stream_type radio_streams). */
    public ArrayList<Channel> getChannels() {
        ArrayList<Channel> channels = new ArrayList<>();
        JSONArray array = array("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && "radio_streams".equals(item.optString("stream_type", ""))) {
                channels.add(toChannel(item));
            }
        }
        return channels;
    }

    private static Channel toChannel(JSONObject item) {
        // Name, stream_id, stream_icon and category_id go into the Channel; info keeps the whole
        // JSON so later screens can read any other field.
        Channel channel = new Channel(item.optString("name", ""), item.optString("stream_id", ""),
                item.optString("stream_icon", ""), item.optString("category_id", ""));
        channel.info = item.toString();
        return channel;
    }

    private static MovieItem toMovie(JSONObject item) {
        MovieItem movie = new MovieItem(item.optString("name", ""), item.optString("stream_id", ""),
                item.optString("stream_icon", ""), item.optString("rating", ""), item.toString());
        movie.categoryId = item.optString("category_id", "");
        return movie;
    }

    private static SeriesItem toSeries(JSONObject item) {
        // Series use series_id and cover, where channels and movies use stream_id and stream_icon.
        SeriesItem series = new SeriesItem(item.optString("name", ""), item.optString("series_id", ""),
                item.optString("cover", ""), item.optString("rating", ""));
        series.info = item.toString();
        return series;
    }

    private static boolean matches(JSONObject item, String query) {
        // A case-insensitive substring match using Locale.ROOT. Example: "news" matches "BBC
        // News". Both a null and an empty query match every item.
        return query == null || item.optString("name", "").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** Live channels whose name contains query (all of them for a null query). */
    public ArrayList<Channel> getLiveChannels(String query) {
        ArrayList<Channel> channels = new ArrayList<>();
        JSONArray array = array("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && matches(item, query)) {
                channels.add(toChannel(item));
            }
        }
        return channels;
    }

    /** All live channels; for a playlist login, the playlist's channels, grouped by category. */
    public ArrayList<Channel> getLiveChannels() {
        if (!isPlaylistLogin()) {
            return getLiveChannels(null);
        }
        ArrayList<Channel> channels = new ArrayList<>();
        // For a playlist login, the URL stands where the stream id usually goes and the group
        // serves as the category id. Entries keep their playlist order.
        JSONArray entries = playlistEntries(false);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            Channel channel = new Channel(entry.optString("title", ""), entry.optString("url", ""),
                    entry.optString("logo", ""), entry.optString("group", ""));
            channel.info = entry.toString();
            channels.add(channel);
        }
        return channels;
    }

    /** The live channels of one category, or all of them for "" (the EPG screens that the home opens with no category). */
    public ArrayList<Channel> loadEntries(String categoryId) {
        ArrayList<Channel> channels = new ArrayList<>();
        for (Channel channel : getLiveChannels()) {
            // categoryId must not be null; "" returns every channel, any other value only exact
            // matches.
            if (categoryId.isEmpty() || channel.categoryId.equals(categoryId)) {
                channels.add(channel);
            }
        }
        return channels;
    }

    /** Movies whose name contains query (all of them for a null query). */
    public ArrayList<MovieItem> getMovies(String query) {
        ArrayList<MovieItem> movies = new ArrayList<>();
        JSONArray array = array("json_movie");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && matches(item, query)) {
                movies.add(toMovie(item));
            }
        }
        return movies;
    }

    /** All movies; for a playlist login, the playlist's movies, grouped by category. */
    public ArrayList<MovieItem> getAllMovies() {
        if (!isPlaylistLogin()) {
            return getMovies(null);
        }
        ArrayList<MovieItem> movies = new ArrayList<>();
        // The playlist's movie entries map the same way as its channels, with an empty rating and
        // the entry's JSON as the last argument.
        JSONArray entries = playlistEntries(true);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            MovieItem movie = new MovieItem(entry.optString("title", ""), entry.optString("url", ""),
                    entry.optString("logo", ""), "", entry.toString());
            // The group becomes the category, so getMoviesByCategory filters playlist movies by
            // group name.
            movie.categoryId = entry.optString("group", "");
            movies.add(movie);
        }
        return movies;
    }

    public ArrayList<MovieItem> searchMovies(String query) {
        // Reads json_movie only, so for a playlist login this search finds none of the playlist's
        // movies.
        return getMovies(query);
    }

    public ArrayList<MovieItem> getTopMovies() {
        // Every movie in stored order; no ranking is applied.
        return getAllMovies();
    }

    public ArrayList<MovieItem> getMoviesByCategory(String categoryId) {
        ArrayList<MovieItem> movies = new ArrayList<>();
        for (MovieItem movie : getAllMovies()) {
            // Exact string match on the category: the category_id for panel movies and the group
            // for playlist movies.
            if (movie.categoryId.equals(categoryId)) {
                movies.add(movie);
            }
        }
        return movies;
    }

    /** Series whose name contains query (all of them for a null query). */
    public ArrayList<SeriesItem> getSeries(String query) {
        ArrayList<SeriesItem> series = new ArrayList<>();
        JSONArray array = array("json_series");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && matches(item, query)) {
                series.add(toSeries(item));
            }
        }
        return series;
    }

    public ArrayList<SeriesItem> getTopSeries() {
        // Every series in json_series order; no ranking is applied.
        return getSeries(null);
    }

    public ArrayList<SeriesItem> getSeriesByCategory(String categoryId) {
        ArrayList<SeriesItem> series = new ArrayList<>();
        JSONArray array = array("json_series");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Matches the exact category_id; a series with no category only matches "".
            if (item != null && item.optString("category_id", "").equals(categoryId)) {
                series.add(toSeries(item));
            }
        }
        return series;
    }

    /**
     * Stores a loaded playlist under json_playlist: one JSON object per item, holding the item's
     * public fields.
     */
    public void saveAll(ArrayList items) {
        // The new array replaces the previous json_playlist entirely. For PlaylistEntry items the
        // public fields are title, url, logo and group, the keys that playlistEntries and the
        // readers above look up.
        JSONArray array = new JSONArray();
        for (Object item : items) {
            JSONObject object = new JSONObject();
            for (Field field : item.getClass().getFields()) {
                // Static fields are left out so that only per-item values are stored.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    object.put(field.getName(), field.get(item));
                } catch (Exception e) {
                    // a field that can't be read is left out
                }
            }
            array.put(object);
        }
        putString("json_playlist", array.toString());
    }

    /** Whether the signed-in account is an M3U playlist (login type "playlist"). */
    private boolean isPlaylistLogin() {
        // Reads a different preferences file from the catalog store; an account with no login_type
        // counts as "none", so it is not a playlist.
        return "playlist".equals(((Context) target).getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0)
                .getString("login_type", "none"));
    }

    /** A playlist entry is a movie when its URL is a VOD path or a video file, else a live channel. */
    private static boolean isMovieEntry(JSONObject entry) {
        String url = entry.optString("url", "").toLowerCase(Locale.ROOT);
        return url.contains("/movie/") || url.endsWith(".mp4") || url.endsWith(".mkv") || url.endsWith(".avi");
    }

    /**
     * The groups of the stored playlist, type 4 for its live channels and 5 for its movies (the
     * ListLoadTask types): one FilterItem per entry, its id the entry's position; the caller drops
     * repeated names.
     */
    public ArrayList<FilterItem> loadFilterItems(int type) {
        ArrayList<FilterItem> groups = new ArrayList<>();
        JSONArray array = array("json_playlist");
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            // Type 5 selects movies and any other type selects live channels. Each id is the
            // entry's index in the whole json_playlist, not in the filtered list.
            if (entry != null && isMovieEntry(entry) == (type == 5)) {
                groups.add(new FilterItem(String.valueOf(i), entry.optString("group", "")));
            }
        }
        return groups;
    }

    /** The playlist's live channels (movies false) or movies (movies true), in playlist order. */
    private JSONArray playlistEntries(boolean movies) {
        JSONArray selected = new JSONArray();
        JSONArray array = array("json_playlist");
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            // The same movie-or-live rule as loadFilterItems, so the group list and the entry
            // lists agree.
            if (entry != null && isMovieEntry(entry) == movies) {
                selected.put(entry);
            }
        }
        return selected;
    }

    // ---------------------------------------------------------------- callbacks

    @Override
    public void onStart() {
        // Several kinds have nothing to show when their task starts.
        switch (kind) {
            case 0:
            case 1:
                return;
            case 3: {
                // Kind 3: shows the spinner and hides the previous results while the search runs.
                SearchActivity activity = (SearchActivity) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.resultContainer.setVisibility(View.GONE);
                return;
            }
            case 7: {
                BlackPantherActivity activity = (BlackPantherActivity) target;
                // The same sequence recurs for kinds 8, 9, 10, 13 and 14: show the screen's
                // dialog, reveal a text view, reset the counter and the progress bar to 0 so each
                // load starts from zero, then post a QueueCleaner 20 ms later.
                activity.adManager.show();
                activity.findViewById(2131429497).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieCounter = 0;
                activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new QueueCleaner(this, 19), 20L);
                return;
            }
            case 8: {
                ChristmasActivity activity = (ChristmasActivity) target;
                activity.storageHelper.show();
                activity.findViewById(2131429497).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                activity.moviesProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                activity.moviesHandler.postDelayed(new QueueCleaner(this, 22), 20L);
                return;
            }
            case 9: {
                GlossyActivity activity = (GlossyActivity) target;
                activity.ctrlAnalytic.show();
                activity.findViewById(2131429497).setVisibility(View.VISIBLE);
                activity.moviesProgress.setVisibility(View.VISIBLE);
                activity.moviesProgressValue = 0;
                activity.moviesProgress.setProgress(0);
                activity.moviesHandler.postDelayed(new QueueCleaner(this, 25), 20L);
                return;
            }
            case 10: {
                HalloweenActivity activity = (HalloweenActivity) target;
                activity.deviceSession.show();
                activity.findViewById(2131429497).setVisibility(View.VISIBLE);
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                activity.movieProgress = 0;
                activity.movieProgressBar.setProgress(0);
                activity.movieHandler.postDelayed(new QueueCleaner(this, 28), 20L);
                return;
            }
            case 12:
                return;
            case 13: {
                RamadanActivity activity = (RamadanActivity) target;
                activity.navigator.show();
                // Kind 13 reveals a different view and uses its live TV progress fields instead of
                // the movie ones.
                activity.findViewById(2131429496).setVisibility(View.VISIBLE);
                activity.tvProgress.setVisibility(View.VISIBLE);
                activity.tvProgressValue = 0;
                activity.tvProgress.setProgress(0);
                activity.tvHandler.postDelayed(new QueueCleaner(this, 14), 20L);
                return;
            }
            case 14: {
                VUIActivity activity = (VUIActivity) target;
                activity.deviceHelper.show();
                View text = activity.findViewById(2131429497);
                // Only kind 14 checks that the view exists before showing it.
                if (text != null) {
                    text.setVisibility(View.VISIBLE);
                }
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                activity.moviesProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                activity.moviesHandler.postDelayed(new QueueCleaner(this, 13), 20L);
                return;
            }
            case 28:
            default:
                return;
        }
    }

    /** Movie (or, for kind 13, live) catalog load finished: "1" success, "3" empty, else error. */
    @Override
    public void onComplete(String status, String message) {
        // Kind 13 loads the live catalog, so its timestamp goes under date_tv; every other kind
        // uses date_movies.
        String key = kind == 13 ? "date_tv" : "date_movies";
        // The default branch serves kind 14; each branch follows the same steps on its own
        // screen's fields.
        switch (kind) {
            case 7: {
                BlackPantherActivity activity = (BlackPantherActivity) target;
                // A screen that is closing gets no dialog, progress or toast updates.
                if (activity.isFinishing()) {
                    return;
                }
                activity.adManager.dismiss();
                // On success the bar jumps to the counter's value, a runnable is posted 10 ms
                // later, the load time is saved under key, and the date display is refreshed with
                // FALSE before the toast.
                if (status.equals("1")) {
                    activity.movieProgress.setProgress(activity.movieCounter);
                    activity.movieHandler.postDelayed(new BlackPantherProgressRunnable(activity, 5), 10L);
                    activity.prefs.saveTimestamp(key);
                    activity.updateDateIcons(com.google.protobuf.Q_2.b(activity.prefs, key), key, Boolean.FALSE);
                    Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the saved time is reset, the date display is refreshed with TRUE,
                    // the bar is hidden, and showFailure picks the message.
                    activity.prefs.resetKey(key);
                    activity.updateDateIcons(com.google.protobuf.Q_2.b(activity.prefs, key), key, Boolean.TRUE);
                    activity.movieProgress.setVisibility(View.GONE);
                    showFailure(activity, status, message);
                }
                return;
            }
            case 8: {
                ChristmasActivity activity = (ChristmasActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.storageHelper.dismiss();
                // Same steps as kind 7, on the Christmas screen's fields.
                if (status.equals("1")) {
                    activity.moviesProgressBar.setProgress(activity.moviesProgress);
                    activity.moviesHandler.postDelayed(new ChristmasProgressTask(activity, 0), 10L);
                    activity.appSettings.saveTimestamp(key);
                    activity.updateDateSection(com.google.protobuf.Q_2.b(activity.appSettings, key), key, Boolean.FALSE);
                    Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity.appSettings.resetKey(key);
                    activity.updateDateSection(com.google.protobuf.Q_2.b(activity.appSettings, key), key, Boolean.TRUE);
                    activity.moviesProgressBar.setVisibility(View.GONE);
                    showFailure(activity, status, message);
                }
                return;
            }
            case 9: {
                GlossyActivity activity = (GlossyActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.ctrlAnalytic.dismiss();
                // Same steps as kind 7, on the Glossy screen's fields.
                if (status.equals("1")) {
                    activity.moviesProgress.setProgress(activity.moviesProgressValue);
                    activity.moviesHandler.postDelayed(new GlossyProgressTask(activity, 5), 10L);
                    activity.moxi.saveTimestamp(key);
                    activity.updateDateVisibility(com.google.protobuf.Q_2.b(activity.moxi, key), key, Boolean.FALSE);
                    Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity.moxi.resetKey(key);
                    activity.updateDateVisibility(com.google.protobuf.Q_2.b(activity.moxi, key), key, Boolean.TRUE);
                    activity.moviesProgress.setVisibility(View.GONE);
                    showFailure(activity, status, message);
                }
                return;
            }
            case 10: {
                HalloweenActivity activity = (HalloweenActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.deviceSession.dismiss();
                // Same steps as kind 7, on the Halloween screen's fields.
                if (status.equals("1")) {
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    activity.movieHandler.postDelayed(new HalloweenProgressTask(activity, 0), 10L);
                    activity.appHelper.saveTimestamp(key);
                    activity.updateStatus(com.google.protobuf.Q_2.b(activity.appHelper, key), key, Boolean.FALSE);
                    Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity.appHelper.resetKey(key);
                    activity.updateStatus(com.google.protobuf.Q_2.b(activity.appHelper, key), key, Boolean.TRUE);
                    activity.movieProgressBar.setVisibility(View.GONE);
                    showFailure(activity, status, message);
                }
                return;
            }
            case 13: {
                RamadanActivity activity = (RamadanActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.navigator.dismiss();
                // Same steps as kind 7, using the live TV bar and the date_tv key.
                if (status.equals("1")) {
                    activity.tvProgress.setProgress(activity.tvProgressValue);
                    activity.tvHandler.postDelayed(new RamadanProgressRunnable(activity, 1), 10L);
                    activity.settings.saveTimestamp(key);
                    activity.updateDateSection(com.google.protobuf.Q_2.b(activity.settings, key), key, Boolean.FALSE);
                    Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity.settings.resetKey(key);
                    activity.updateDateSection(com.google.protobuf.Q_2.b(activity.settings, key), key, Boolean.TRUE);
                    activity.tvProgress.setVisibility(View.GONE);
                    showFailure(activity, status, message);
                }
                return;
            }
            default: {
                VUIActivity activity = (VUIActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.deviceHelper.dismiss();
                // Same steps as kind 7, on the VUI screen's fields.
                if (status.equals("1")) {
                    activity.moviesProgressBar.setProgress(activity.moviesProgress);
                    activity.moviesHandler.postDelayed(new VuiProgressRunnable(activity, 0), 10L);
                    activity.settings.saveTimestamp(key);
                    activity.updateSectionVisibility(com.google.protobuf.Q_2.b(activity.settings, key), key, Boolean.FALSE);
                    Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity.settings.resetKey(key);
                    activity.updateSectionVisibility(com.google.protobuf.Q_2.b(activity.settings, key), key, Boolean.TRUE);
                    activity.moviesProgressBar.setVisibility(View.GONE);
                    showFailure(activity, status, message);
                }
                return;
            }
        }
    }

    /** Code "3" shows the loader's message; any other failure the generic server error. */
    private static void showFailure(Context context, String status, String message) {
        // Status "3" shows the loader's own message through showMessage with type 2; "0" and any
        // other code show the fixed error string.
        if (status.equals("3")) {
            NetworkUtils.showMessage(context, 2, message);
        } else {
            Toast.makeText(context, context.getString(2132017540), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Kinds 0 and 1: the categories of LiveTvActivity or MovieActivity were loaded. As on the
     * series screen, the three fixed entries come first and the first server category (index 3)
     * is selected; an empty or failed result shows the empty state.
     */
    @Override
    public void onResult(String status, ArrayList items) {
        // Kind 0 serves LiveTvActivity; the default branch serves kind 1, MovieActivity.
        switch (kind) {
            case 0: {
                LiveTvActivity activity = (LiveTvActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // The progress dialog may never have been created, hence the null check.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                // An empty list counts as a failure even when the status is "1".
                if (status.equals("1") && !items.isEmpty()) {
                    // The list is cleared and rebuilt, so the three fixed entries take indices 0
                    // to 2 and the first server category lands at index 3.
                    activity.items.clear();
                    addFixedCategories(activity, activity.items);
                    activity.items.addAll(items);
                    // A new adapter is built on each result, bound to the refilled list and a
                    // listener for this screen.
                    activity.adapter = new CategoryAdapter(activity, activity.items, new LiveTvListener(activity, 0));
                    activity.categoryList.setAdapter(activity.adapter);
                    activity.selectChannel(3);
                } else {
                    activity.emptyContainer.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                MovieActivity activity = (MovieActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                if (status.equals("1") && !items.isEmpty()) {
                    activity.entries.clear();
                    addFixedCategories(activity, activity.entries);
                    activity.entries.addAll(items);
                    activity.categoryAdapter = new CategoryAdapter(activity, activity.entries, new MovieActivityCallbacks(activity, 1));
                    activity.categoryRecycler.setAdapter(activity.categoryAdapter);
                    // Selects index 3, the first server category, as the live branch does.
                    activity.selectItem(3);
                } else {
                    activity.emptyContainer.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    private static void addFixedCategories(Context context, ArrayList list) {
        // The three fixed entries always carry the ids "01", "02" and "03", ahead of the server
        // categories.
        list.add(new FilterItem("01", context.getString(2132017641)));
        list.add(new FilterItem("02", context.getString(2132018158)));
        list.add(new FilterItem("03", context.getString(2132018159)));
    }

    /** Kind 3: shows the series that the search found, like SearchActivity's own results. */
    public void applyResults(String status, ArrayList<SeriesItem> results) {
        SearchActivity activity = (SearchActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty result, or any status other than "1", shows "no results".
        if (status.equals("1") && results != null && !results.isEmpty()) {
            ArrayList<ListItem> data = new ArrayList<>();
            for (SeriesItem series : results) {
                ListItem item = new ListItem();
                item.name = series.name;
                item.icon = series.cover;
                // Each series becomes a ListItem of type "series" whose mediaInfo carries the
                // series JSON.
                item.type = "series";
                item.seriesId = series.seriesId;
                item.mediaInfo = series.info;
                data.add(item);
            }
            activity.resultContainer.setVisibility(View.VISIBLE);
            // The list view may be absent in some layouts; the adapter uses mode 1 on the TV
            // layout and 0 otherwise.
            if (activity.resultList != null) {
                activity.resultList.setVisibility(View.VISIBLE);
                activity.resultList.setAdapter(new SearchResultsAdapter(activity, data, activity.isTvLayout ? 1 : 0));
            }
            activity.setLoadingState(false);
        } else {
            NetworkUtils.showMessage(activity, 2, activity.getString(telmedor.pro.R.string.no_results_found));
            activity.setLoadingState(true);
        }
    }

    /** Kind 4: the multi-screen layout picked in the dialog (0 to 4) is saved as 1 to 5. */
    @Override
    public void onExitOption(int option) {
        // Options outside 0 to 4 are ignored. Example: option 2 is saved as screen_data 3.
        if (option < 0 || option > 4) {
            return;
        }
        SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;
        // Writes through the preferences object that the activity's prefs helper holds.
        SharedPreferences.Editor editor = ((SharedPreferences) activity.prefs.prefs).edit();
        editor.putInt("screen_data", option + 1);
        editor.apply();
        // The follow-up ActionRunnable runs at once on the calling thread, after the choice has
        // been applied.
        new ActionRunnable(this, 17).run();
    }

    /** Kind 5: the trial account of the device sign-in screen; status "1" signs in with it. */
    @Override
    public void onAccountResult(String status, String flag, String details, String username, String password, String host) {
        SignInDeviceActivity activity = (SignInDeviceActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        if (status.equals("1")) {
            // Even with a trial account, nothing is sent without a connection.
            if (!NetworkUtils.isConnected(activity)) {
                Toast.makeText(activity, activity.getString(2132017531), Toast.LENGTH_SHORT).show();
                return;
            }
            GreetingDialog greetingDialog = new GreetingDialog(activity, username);
            // Signs in with the trial credentials at host. MetadataBuilder receives the sign-in
            // result together with the greeting dialog and the account data; start() is the same
            // as execute().
            new ContentTask(new MetadataBuilder(activity, greetingDialog, username, password, host, details), host,
                    MediaHelpers.buildCredentialsBody(username, password)).start();
            return;
        }
        // Any status other than "1" shows the generic server error.
        NetworkUtils.showMessage(activity, 2, activity.getString(2132017540));
    }

    /** Kind 12: a fresh login of the OneUI home screen stores the new account data. */
    @Override
    public void onSignInResult(String status, UserInfo userInfo, ServerInfo serverInfo, String serverStatus) {
        OneUIActivity activity = (OneUIActivity) target;
        // A failed or late result is ignored, and the stored account stays unchanged.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.appHelper.saveLoginData(userInfo, serverInfo);
            // The editor comes from the helper, so islogged is saved through the same helper that
            // saved the login data.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.appHelper.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    /** Kind 28: the playlist of AddPlaylistActivity was read; it is stored and opened. */
    @Override
    public void onListResult(String status, String message, ArrayList items) {
        AddPlaylistActivity activity = (AddPlaylistActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        if (!status.equals("1")) {
            // Shows the task's message, such as "HTTP 404", an exception's text, or "" when the
            // task gave none.
            NetworkUtils.showMessage(activity, 2, message);
            return;
        }
        // A playlist with no entries is not stored, and the login type stays unchanged.
        if (items.isEmpty()) {
            Toast.makeText(activity, activity.getString(2132017534), Toast.LENGTH_SHORT).show();
            return;
        }
        // A temporary kind 23 store replaces json_playlist with these entries.
        new ActionCallback(activity, 23).saveAll(items);
        Toast.makeText(activity, activity.getString(2132017786), Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor editor = activity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).edit();
        // Setting login_type to "playlist" is what switches the store's live and movie readers
        // over to json_playlist.
        editor.putString("login_type", "playlist");
        editor.putString("any_name", activity.nameInput.getText().toString());
        editor.apply();
        android.content.Intent intent = new android.content.Intent(activity, PlaylistActivity.class);
        // Opens the playlist screen and closes this one.
        intent.setFlags(0x4000000);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Kind 2: a speed sample of the network test, in Mbit/s. The needle turns from its last angle
     * to the new one (0 to 100 Mbit/s over 0 to 180 degrees) on the UI thread.
     */
    public void onSpeedUpdate(double speed) {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) target;
        // The previous angle is kept so the needle can turn from it; both angles are set before
        // the UI update is posted.
        activity.lastAngle = activity.currentAngle;
        activity.currentAngle = angleFor(speed);
        // NetworkSpeedUpdater mode 0 handles a running sample; onSpeedResult posts mode 1 for the
        // final value.
        activity.runOnUiThread(new NetworkSpeedUpdater(this, speed, 0));
    }

    /** Kind 2: the final speed of the network test. */
    public void onSpeedResult(double speed) {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) target;
        activity.lastAngle = activity.currentAngle;
        activity.currentAngle = angleFor(speed);
        activity.runOnUiThread(new NetworkSpeedUpdater(this, speed, 1));
    }

    private static float angleFor(double speed) {
        // The speed is clamped to 0 to 100 and scaled by 1.8. Example: 50 Mbit/s gives 90 degrees,
        // 150 gives 180, and a negative speed gives 0.
        return (float) (Math.max(0.0, Math.min(speed, 100.0)) * 1.8);
    }

    /** Kind 11: the provider logo loaded. */
    @Override
    public void onSuccess() {
    }

    /** Kind 11: the provider logo failed; its backdrop is hidden. */
    @Override
    public void onError(Exception e) {
        // The screen's layout may lack this view, so it is null-checked before hiding.
        View background = ((MovieUiActivity) target).findViewById(telmedor.pro.R.id.provider_logo_background);
        if (background != null) {
            background.setVisibility(View.GONE);
        }
    }
}
