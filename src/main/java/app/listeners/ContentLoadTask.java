/*
 * Runs one of eight loading jobs chosen by taskKind, which each constructor fixes: similar movies
 * for a details screen, a series search, a combined search, app startup configuration, channel
 * EPG, catch-up EPG, a backend request that returns a success value and a message, and TMDB images
 * for a gallery. The four untyped fields argument, owner, source and result hold different objects
 * for each kind, so every switch branch casts them back to the types its constructor stored.
 * onPreRun prepares the screen or callback, doInBackground fills result and returns "1" or "0",
 * and onPostExecute passes the result to the UI or callback according to that status. The startup
 * job also writes shared preferences, static AppConfig fields and DNS tables in the database.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.MovieListAdapter;
import app.adapter.SearchResultsAdapter;
import okhttp3.MultipartBody;
import base.BaseActivity;
import callbacks.ChannelListener;
import callbacks.ContentCallback;
import app.config.AppConfig;
import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.iptv.ItemComparator;
import app.model.ArchiveEpgEntry;
import app.model.Channel;
import app.model.DnsEntry;
import models.EpgEntry;
import app.model.ImageEntry;
import app.model.ListItem;
import app.model.MovieItem;
import app.model.NotificationItem;
import app.model.SeriesItem;
import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.utils.AsyncTaskExecutor;
import app.utils.MediaHelpers;
import com.google.protobuf.Q_2;
import telmedor.pro.R;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.GalleryActivity;
import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.activity.SearchActivity;

public final class ContentLoadTask extends AsyncTaskExecutor {
    /**
     * Selects the branch in all three lifecycle methods; kind 7 has no case label and falls
     * through to default, which handles gallery images.
     */
    public final int taskKind;
    /**
     * The reference is final, but its type depends on the kind: a list filled by doInBackground
     * for kinds 0, 1, 2, 4, 5 and 7, the DatabaseHelper for kind 3, and the request body for kind
     * 6.
     */
    public final Object result;
    /**
     * Input for the kind: a movie id, a search keyword, a lowercased query, a TMDB id, an
     * ApiRequest or an AppHelper; for kind 6 it ends up holding the server's success value.
     */
    public Object argument;
    /**
     * Receives the results; for kind 6 it starts empty and is overwritten with the server's MSG
     * text.
     */
    public Object owner;
    /**
     * Data helper or request body; kind 0 leaves it null until onPreRun creates one.
     */
    public Object source;

    // Construtor - DetailsMovieActivity → similar movies
    public ContentLoadTask(DetailsMovieActivity activity) {
        this.taskKind = 0;
        this.owner = activity;
        this.result = new ArrayList<MovieItem>();
        this.argument = activity._movieId;
    }

    // Construtor - GalleryActivity → images
    public ContentLoadTask(GalleryActivity activity, String tmdbId, CallbackAdapter gallery) {
        this.taskKind = 7;
        this.result = new ArrayList<ImageEntry>();
        this.argument = tmdbId;
        this.owner = gallery;
        this.source = new AppHelper(activity, 15);
    }

    /**
     * Kind 5: the multipart body is posted unchanged, and the AppHelper in argument builds the
     * player_api.php URL.
     */
    public ContentLoadTask(CatchUpEpgActivity activity, CallbackAdapter ui, MultipartBody config) {
        this.taskKind = 5;
        this.result = new ArrayList<ArchiveEpgEntry>();
        this.owner = ui;
        this.source = config;
        this.argument = new AppHelper(activity, 15);
    }

    // Construtor - LauncherActivity → app startup
    public ContentLoadTask(LauncherActivity activity, MultiCallback ui) {
        this.taskKind = 3;
        this.owner = ui;
        this.argument = new ApiRequest(activity);
        this.source = new AppHelper(activity, 15);
        this.result = new DatabaseHelper(activity);
    }

    /**
     * Kind 2: the query is lowercased once here and then reused by all three loaders; ui must be
     * the activity whose views onPreRun and onPostExecute toggle.
     */
    public ContentLoadTask(SearchActivity activity, String previewType, SearchActivity ui) {
        this.taskKind = 2;
        this.result = new ArrayList<ListItem>();
        this.owner = ui;
        this.argument = previewType.toLowerCase();
        this.source = new ActionCallback(activity, 23);
    }

    /**
     * Kind 6: argument and owner start as "0" and "" and are replaced from the reply, so a request
     * that fails before any item is read reports these two values to onCredentialsResult.
     */
    public ContentLoadTask(ContentCallback dataHelper, MultipartBody config) {
        this.taskKind = 6;
        this.source = dataHelper;
        this.result = config;
        this.argument = "0";
        this.owner = "";
    }

    /**
     * Kind 1: owner is notified at start and receives the series list, while source is a separate
     * ActionCallback used only for the query.
     */
    public ContentLoadTask(SearchActivity activity, String previewText, ActionCallback data) {
        this.taskKind = 1;
        this.result = new ArrayList<SeriesItem>();
        this.owner = data;
        this.argument = previewText;
        this.source = new ActionCallback(activity, 23);
    }

    /**
     * Kind 4: works like kind 5 but keeps every listing, not only the archived ones, and hands the
     * list to a ChannelListener.
     */
    public ContentLoadTask(BaseActivity activity, ChannelListener worker, MultipartBody config) {
        this.taskKind = 4;
        this.result = new ArrayList<EpgEntry>();
        this.owner = worker;
        this.source = config;
        this.argument = new AppHelper(activity, 15);
    }

    /**
     * Runs before the background work; each branch touches only the UI or callback kept in owner,
     * or in source for kind 6.
     */
    @Override
    public final void onPreRun() {
        switch (taskKind) {
            case 0: {
                DetailsMovieActivity ui = (DetailsMovieActivity) owner;
                // For a finishing screen no helper is created, so source stays null and
                // doInBackground returns "0" at once.
                if (ui.isFinishing()) return;
                try {
                    // A failure here is swallowed and leaves source null, which doInBackground
                    // also turns into "0".
                    source = new ActionCallback(ui, 23);
                } catch (Exception ignored) {
                }
                return;
            }
            case 1:
                ((ActionCallback) owner).onStart();
                return;
            case 2: {
                SearchActivity activity = (SearchActivity) owner;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.resultContainer.setVisibility(View.GONE);
                // resultList may be absent, so it alone is null-checked; the progress bar and the
                // container are assumed present.
                if (activity.resultList != null) {
                    activity.resultList.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                LauncherActivity activity = (LauncherActivity) ((MultiCallback) owner).target;
                activity.splashProgress.setVisibility(View.VISIBLE);
                // The static list is cleared because parseNotifications only appends to it, so
                // entries from an earlier startup in the same process would otherwise stay.
                ArrayList<NotificationItem> notifications = AppConfig.notifications;
                if (!notifications.isEmpty()) {
                    notifications.clear();
                }
                return;
            }
            case 4:
                ((ChannelListener) owner).onStart();
                return;
            case 5:
                ((CatchUpEpgActivity) ((CallbackAdapter) owner).target).loadingDialog.show();
                return;
            case 6:
                ((ContentCallback) source).onStart();
                return;
            default: {
                GalleryActivity gallery = (GalleryActivity) ((CallbackAdapter) owner).target;
                // The empty view is shown only while the gallery holds no items; if it already has
                // some, the views are left untouched.
                if (gallery.items.isEmpty()) {
                    gallery.loadingView.setVisibility(View.GONE);
                    gallery.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Each branch maps success to "1" and any caught failure to "0"; onPostExecute receives that
     * string as its status.
     */
    @Override
    public final String doInBackground() throws JSONException {
        // Counter shared by several branches; the while loops in kinds 4 and 5 and the poster loop
        // rely on it starting at 0.
        int i = 0;
        switch (taskKind) {
            case 0: {
                String movieId = (String) argument;
                ArrayList<MovieItem> result = (ArrayList<MovieItem>) this.result;
                try {
                    ActionCallback dataHelper = (ActionCallback) source;
                    if (dataHelper == null)
                        return "0";
                    String categoryId = "";
                    // Recupera category ID do filme atual
                    String movieJson = dataHelper.getSetting("json_movie", null);
                    if (movieJson != null && !movieJson.isEmpty()) {
                        JSONArray movies = new JSONArray(movieJson);
                        for (int i2 = 0; i2 < movies.length(); i2++) {
                            JSONObject item = movies.getJSONObject(i2);
                            if (item.optString("stream_id", "").equals(movieId)) {
                                categoryId = item.optString("category_id", "");
                                break;
                            }
                        }
                    }
                    // Busca filmes da mesma categoria
                    if (!categoryId.isEmpty()) {
                        ArrayList<MovieItem> allMovies = dataHelper.getMoviesByCategory(categoryId);
                        for (MovieItem movie : allMovies) {
                            // Null entries and the current movie are skipped, and the loop stops
                            // at ten matches, so a category of 30 movies yields at most 10
                            // suggestions.
                            if (movie != null && movie.streamId != null && !movie.streamId.equals(movieId)) {
                                result.add(movie);
                                if (result.size() >= 10)
                                    break;
                            }
                        }
                    }
                    // An unknown movie, a missing category or a category with no other movie all
                    // report "0".
                    return result.isEmpty() ? "0" : "1";
                } catch (Exception ex) {
                    return "0";
                }
            }
            case 1: {
                String keyword = (String) argument;
                ArrayList<SeriesItem> result = (ArrayList<SeriesItem>) this.result;
                try {
                    ArrayList<SeriesItem> seriesList = new ArrayList<SeriesItem>(
                            ((ActionCallback) source).getSeries(keyword));
                    if (seriesList.isEmpty()) {
                        return "0";
                    }
                    // Reversing before taking the first 20 keeps the last 20 entries in the
                    // helper's order. Example: with 25 matches, entries 25 down to 6 are kept.
                    Collections.reverse(seriesList);
                    int limit = Math.min(20, seriesList.size());
                    for (i = 0; i < limit; ++i) {
                        result.add(seriesList.get(i));
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            }
            case 2: {
                ArrayList<ListItem> result = (ArrayList<ListItem>) this.result;
                try {
                    // Each loader appends at most 20 items and swallows its own errors, so one
                    // failing type still leaves the others' items; at most 60 items reach the
                    // sort.
                    this.loadMovies();
                    result.size();
                    this.loadSeries();
                    result.size();
                    this.loadLiveChannels();
                    result.size();

                    // The sort runs once, over the combined movies, series and channels, using
                    // ItemComparator mode 0.
                    Collections.sort(result, new ItemComparator(this, 0));
                    result.size();

                    return result.isEmpty() ? "0" : "1";
                } catch (Exception exception) {
                    return "0";
                }
            }
            case 3: {
                // --- Request to the server for application details ---
                JSONObject data;
                try {
                    ApiRequest request = (ApiRequest) argument;
                    // Posts an app_details request to the backend; a network or JSON failure
                    // returns "0" before anything is saved.
                    String url = AppConfig.backendUrl();
                    String responseBody = MediaHelpers.postBody(url,
                            request.buildRequest("app_details", "", "", "", ""));
                    data = new JSONObject(responseBody);
                } catch (Exception ignored) {
                    return "0";
                }

                try {
                    // getJSONObject throws when the key holds an array instead of an object, which
                    // sends control to the fallback below.
                    JSONObject details = data.getJSONObject("GARGARPLAY_APP");
                    // Preferences are written first, then the ad settings, then the two DNS
                    // tables, each emptied and refilled; a failure partway keeps whatever the
                    // earlier steps already stored.
                    parseAppDetails(details);
                    parseAdsDetails(details);
                    saveDnsTables(details, "xui_dns", "tbl_dns_xui");
                    saveDnsTables(details, "stream_dns", "tbl_dns_stream");

                    // Blocked domains are appended to AppConfig.blockedDomains, and nothing here
                    // clears that list first.
                    if (details != null && details.has("xui_dns_block")) {
                        JSONArray array = details.getJSONArray("xui_dns_block");
                        if (array.length() > 0) {
                            for (int i3 = 0; i3 < array.length(); ++i3) {
                                JSONObject obj = array.getJSONObject(i3);
                                String base = obj.getString("dns_base");
                                DnsEntry dns = new DnsEntry("", base);
                                AppConfig.blockedDomains.add(dns);
                            }
                        }
                    }

                    parsePopupAds(details);
                    parseNotifications(details);

                    // An exception in any parser above lands in the catch, so the task reports "0"
                    // even though earlier values remain saved.
                    return "1";
                } catch (Exception e) {
                    // --- The reply carries a status array instead of the details object ---
                    try {
                        // The values read here are discarded; this path returns "0" whether or not
                        // the reply has this shape.
                        JSONArray appArray = data.getJSONArray("GARGARPLAY_APP");
                        JSONObject obj = appArray.getJSONObject(0);
                        obj.getString("success");
                        obj.getString("MSG");
                    } catch (Exception ignored) {
                    }
                }

                return "0";
            }
            case 4: {
                MultipartBody config = (MultipartBody) source;
                ArrayList<EpgEntry> entries = (ArrayList<EpgEntry>) this.result;
                AppHelper body = (AppHelper) argument;
                try {
                    // A reply without epg_listings still counts as success, with an empty list.
                    String url = body.buildUrl("player_api.php");
                    String response = MediaHelpers.postBody(url, config);
                    JSONObject data = new JSONObject(response);
                    if (data.has("epg_listings")) {
                        JSONArray epgList = data.getJSONArray("epg_listings");
                        while (i < epgList.length()) {
                            JSONObject epg = epgList.getJSONObject(i);
                            // start and end are read only so that a listing lacking them throws;
                            // the entry itself keeps the title and the two timestamps.
                            epg.getString("start");
                            epg.getString("end");
                            String title = epg.getString("title");
                            String startTime = epg.getString("start_timestamp");
                            String endTime = epg.getString("stop_timestamp");
                            EpgEntry entry = new EpgEntry(title, startTime, endTime);
                            entries.add(entry);
                            ++i;
                        }
                    }
                    return "1";
                } catch (Exception ecx) {
                    return "0";
                }
            }
            case 5: {
                // === Task: Load Catch-Up EPG ===
                ArrayList<ArchiveEpgEntry> entries = (ArrayList<ArchiveEpgEntry>) this.result;
                MultipartBody liveStream = (MultipartBody) source;
                AppHelper body = (AppHelper) argument;
                try {
                    String url = body.buildUrl("player_api.php");
                    String response = MediaHelpers.postBody(url, liveStream);
                    JSONObject data = new JSONObject(response);
                    if (data.has("epg_listings")) {
                        JSONArray epgList = data.getJSONArray("epg_listings");
                        while (i < epgList.length()) {
                            JSONObject epg = epgList.getJSONObject(i);
                            // id is read only to require it; a listing missing any key that is
                            // read stops the loop, but the entries already added stay in result.
                            epg.getString("id");
                            String start = epg.getString("start");
                            String end = epg.getString("end");
                            String title = epg.getString("title");
                            String startTimestamp = epg.getString("start_timestamp");
                            String stopTimestamp = epg.getString("stop_timestamp");
                            int hasArchive = epg.getInt("has_archive");
                            // Listings whose has_archive is not 1 are skipped, so a day without
                            // archived programmes leads to the empty state.
                            if (epg.getInt("has_archive") == 1) {
                                ArchiveEpgEntry entry = new ArchiveEpgEntry(start, end, title, startTimestamp,
                                        stopTimestamp, hasArchive);
                                entries.add(entry);
                            }
                            ++i;
                        }
                    }
                    return "1";
                } catch (Exception exception) {
                    return "0";
                }
            }
            case 6: {
                // === Task: Post the request and keep the server's success and MSG values ===
                MultipartBody request = (MultipartBody) result;
                String url = AppConfig.backendUrl();
                try {
                    String json = MediaHelpers.postBody(url, request);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray array = jsonObject.getJSONArray("GARGARPLAY_APP");
                    // With several items the last one's success and MSG win; an empty array
                    // returns "1" and keeps the initial "0" and "".
                    for (i = 0; i < array.length(); ++i) {
                        JSONObject item = array.getJSONObject(i);
                        argument = item.getString("success");
                        owner = item.getString("MSG");
                    }
                    return "1";
                } catch (Exception exception) {
                    return "0";
                }
            }
            default:
                break;
        }
        // === Task: Load TMDB Images ===
        String tmdbId = (String) argument;
        ArrayList<ImageEntry> result = (ArrayList<ImageEntry>) this.result;
        try {
            // Reads the tmdb_key preference, which parseAppDetails writes during startup, and
            // falls back to an empty string.
            String tmdbKey = ((SharedPreferences) ((AppHelper) source).prefs).getString("tmdb_key", "");
            String json = "";
            // A null id leaves json empty, which the JSONObject constructor rejects, so the task
            // returns "0".
            if (tmdbId != null && tmdbKey != null) {
                String url = "";
                if (!tmdbId.isEmpty()) {
                    url = AppConfig.tmdbApiUrl() + "/3/movie/" + tmdbId + "/images";
                }
                json = MediaHelpers.getJsonWithBearer(url, tmdbKey);
            }
            JSONObject jsonObject = new JSONObject(json);
            // --- Backdrops ---
            JSONArray backdrops = jsonObject.getJSONArray("backdrops");
            for (int b = 0; b < backdrops.length(); ++b) {
                JSONObject item = backdrops.getJSONObject(b);
                String filePath = item.getString("file_path");
                int width = item.getInt("width");
                int height = item.getInt("height");
                // ImageEntry takes the height before the width, the reverse of the order in which
                // they are read.
                ImageEntry entry = new ImageEntry(height, width, filePath);
                result.add(entry);
            }
            // --- Posters ---
            JSONArray posters = jsonObject.getJSONArray("posters");
            while (i < posters.length()) {
                JSONObject item = posters.getJSONObject(i);
                String filePath = item.getString("file_path");
                int width = item.getInt("width");
                int height = item.getInt("height");
                ImageEntry entry = new ImageEntry(height, width, filePath);
                result.add(entry);
                ++i;
            }
            return "1";
        } catch (Exception exception) {
            return "0";
        }
    }

    /**
     * Turns the first 20 movies that match the lowercased query into ListItems of type "movie" and
     * appends them to the shared result; errors are swallowed so the search can go on with series
     * and channels.
     */
    public void loadMovies() {
        try {
            ArrayList<MovieItem> movies = new ArrayList<MovieItem>(
                    ((ActionCallback) source).getMovies((String) argument));
            movies.size();

            int added = 0;
            ArrayList<ListItem> result = (ArrayList<ListItem>) this.result;
            for (MovieItem movie : movies) {
                if (added >= 20) {
                    break;
                }
                ListItem listItem = new ListItem();
                listItem.name = movie.name;
                listItem.icon = movie.icon;
                listItem.type = "movie";
                listItem.streamId = movie.streamId;
                listItem.mediaInfo = movie.info;
                result.add(listItem);
                added++;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Like loadMovies, but the icon comes from the series cover and the id goes into seriesId
     * rather than streamId, with type "series".
     */
    public void loadSeries() {
        try {
            ArrayList<SeriesItem> r = new ArrayList<SeriesItem>(((ActionCallback) source).getSeries((String) argument));
            r.size();
            int count = 0;
            ArrayList<ListItem> result = (ArrayList<ListItem>) this.result;
            for (SeriesItem r2 : r) {
                if (count >= 20) {
                    break;
                }
                ListItem listItem = new ListItem();
                listItem.name = r2.name;
                listItem.icon = r2.cover;
                listItem.type = "series";
                listItem.seriesId = r2.seriesId;
                listItem.mediaInfo = r2.info;
                result.add(listItem);
                ++count;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Like loadMovies, but the item is typed "channel" and the details go into channelInfo rather
     * than mediaInfo.
     */
    public void loadLiveChannels() {
        try {
            ArrayList<Channel> r = new ArrayList<Channel>(((ActionCallback) source).getLiveChannels((String) argument));
            r.size();
            int count = 0;
            ArrayList<ListItem> result = (ArrayList<ListItem>) this.result;
            for (Channel r2 : r) {
                if (count >= 20) {
                    break;
                }
                ListItem listItem = new ListItem();
                listItem.name = r2.name;
                listItem.icon = r2.icon;
                listItem.type = "channel";
                listItem.streamId = r2.streamId;
                listItem.channelInfo = r2.info;
                result.add(listItem);
                ++count;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Interprets the status from doInBackground; branches 0, 2, 3 and 5 return early for a
     * finishing activity, while the gallery branch does not check this.
     */
    @Override
    public final void onPostExecute(Object status) {
        String statusStr = (String) status;
        switch (taskKind) {
            case 0: {
                ArrayList<MovieItem> movieList = (ArrayList<MovieItem>) this.result;
                DetailsMovieActivity ui = (DetailsMovieActivity) owner;
                try {
                    // Also checks isDestroyed, and any exception while populating the list is
                    // swallowed.
                    if (ui.isFinishing() || ui.isDestroyed()) {
                        return;
                    }
                    // Needs both a success status and a non-empty list; otherwise the
                    // similar-movies section is left as it was.
                    if ("1".equals(statusStr) && !movieList.isEmpty()) {
                        DetailsMovieActivity.populateSimilar(ui, movieList);
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 1:
                ((ActionCallback) owner).applyResults(statusStr, (ArrayList<SeriesItem>) result);
                return;
            case 2: {
                String statusStr2 = statusStr;
                SearchActivity ui = (SearchActivity) this.owner;
                ArrayList<ListItem> data = (ArrayList<ListItem>) this.result;
                if (ui.isFinishing()) {
                    return;
                }
                // Hide progress
                ui.progressBar.setVisibility(View.GONE);
                if (data != null) {
                    data.size();
                }
                if (data != null && !data.isEmpty()) {
                    int n = data.size();
                    int c = 0;
                    while (c < n) {
                        String name = data.get(c).name;
                        c++;
                    }
                }
                // Show results
                if (statusStr2.equals("1") && data != null && !data.isEmpty()) {
                    data.size();
                    // Update adapter based on layout
                    if (ui.resultList != null) {
                        // On the TV layout one adapter is kept in ui.cachedState and refilled in
                        // place on later searches; other layouts get a new adapter in mode 0 each
                        // time.
                        if (ui.isTvLayout) {
                            // Use or reuse the existing SearchResultsAdapter in the ui
                            SearchResultsAdapter currentAdapter = ui.cachedState;
                            if (currentAdapter == null) {
                                currentAdapter = new SearchResultsAdapter(ui, data, 1);
                                ui.cachedState = currentAdapter;
                                ui.resultList.setAdapter(currentAdapter);
                            } else {
                                currentAdapter.items.clear();
                                currentAdapter.items.addAll(data);
                                currentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            SearchResultsAdapter adapter = new SearchResultsAdapter(ui, data, 0);
                            ui.resultList.setAdapter(adapter);
                        }
                    }
                    // setLoadingState gets false when there are results, and true after the
                    // no_results_found message.
                    ui.setLoadingState(false);
                } else {
                    NetworkUtils.showMessage(ui, 2, ui.getString(R.string.no_results_found));
                    ui.setLoadingState(true);
                }
                return;
            }
            case 3: {
                LauncherActivity launcher = (LauncherActivity) ((MultiCallback) this.owner).target;
                // Every path that is not finishing ends in onSplashFinished; a failed load only
                // adds a warning log when the Q_2.o check on is_about returns false.
                if (!launcher.isFinishing()) {
                    launcher.splashProgress.setVisibility(View.GONE);
                    if (statusStr.equals("1")) {
                        launcher.onSplashFinished();
                    } else {
                        if (Q_2.o((SharedPreferences) launcher.prefsHolder.prefs, "is_about", false, true)) {
                            launcher.onSplashFinished();
                        } else {
                            Log.w("LauncherActivity", "Falha no carregamento, usando dados em cache");
                            launcher.onSplashFinished();
                        }
                    }
                }
                return;
            }
            case 4:
                ((ChannelListener) owner).onChannelsLoaded((ArrayList<EpgEntry>) result);
                return;
            case 5: {
                ArrayList<ArchiveEpgEntry> programs = (ArrayList<ArchiveEpgEntry>) this.result;
                CallbackAdapter ui = (CallbackAdapter) owner;
                CatchUpEpgActivity activity = (CatchUpEpgActivity) ui.target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                // Only the list is checked, not the status, so an empty list (including after a
                // failed request) shows the empty state, and a partial list is shown.
                if (!programs.isEmpty()) {
                    if (!activity.programs.isEmpty()) {
                        activity.programs.clear();
                    }
                    activity.programs.addAll(programs);
                    // ActivityLoadTask kind 1 is posted after the activity's programme list has
                    // been replaced.
                    new ActivityLoadTask(activity, 1).postTask();
                } else {
                    activity.setEmptyState(false);
                }
                return;
            }
            case 6:
                ContentCallback dataHelper = (ContentCallback) source;
                // argument and owner now hold the server's success and MSG strings, or "0" and ""
                // if the request failed before reading them.
                dataHelper.onCredentialsResult(statusStr, (String) argument, (String) owner);
                return;
            default:
                // === Task: Load TMDB Images ===
                GalleryActivity ui = (GalleryActivity) ((CallbackAdapter) owner).target;
                ArrayList<ImageEntry> items = (ArrayList<ImageEntry>) result;
                if (statusStr.equals("1")) {
                    if (!items.isEmpty()) {
                        // New images are appended to what the gallery already holds, and a fresh
                        // MovieListAdapter over ui.items replaces the old one.
                        ui.items.addAll(items);
                        // Updates the adapter with the loaded images
                        MovieListAdapter adapter = new MovieListAdapter(ui.items,
                                new CallbackAdapter(ui, 4), 6);
                        ui.recyclerView.setAdapter(adapter);
                        ui.recyclerView.scheduleLayoutAnimation();
                        ui.refreshView();
                    } else {
                        // Success with no images and a failure set different status texts, and
                        // both refresh the view.
                        ui.statusText = ui.getString(R.string.no_results_found);
                        ui.refreshView();
                    }
                } else {
                    ui.statusText = ui.getString(R.string.failed_search);
                    ui.refreshView();
                }
                return;
        }
    }

    /**
     * Copies each entry of details into shared preferences through the AppHelper's editor and into
     * AppConfig's update fields. getString throws on any missing required key, which stops the
     * remaining entries and makes startup report "0", though groups already applied stay saved.
     */
    public void parseAppDetails(JSONObject details) throws JSONException {
        AppHelper dataHelper = (AppHelper) source;
        if (details != null && details.has("details")) {
            int i;
            JSONArray array = details.getJSONArray("details");
            for (i = 0; i < array.length(); ++i) {
                JSONObject item = array.getJSONObject(i);
                String qrcode = item.getString("link_qrcode");
                String deqrcode = item.getString("link_deqrcode");
                String supportLink = item.getString("link_suporte");
                String shareLink = item.getString("link_compartilhar");
                String linkTest = item.getString("link_teste");
                String appTelegram = item.getString("app_telegram");
                String appZap = item.getString("app_zap");
                String appName = item.getString("app_name");
                String appEmail = item.getString("app_email");
                String appAuthor = item.getString("app_author");
                String appContact = item.getString("app_contact");
                String appWebsite = item.getString("app_website");
                String appDescription = item.getString("app_description");
                String appLinktDev = item.getString("app_developed_by");
                String appLinkTv = item.getString("app_linktv");
                // The editor belongs to the AppHelper and is applied after each group of values,
                // so a later failure keeps the earlier groups.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) dataHelper.editor;
                editor.putString("app_zap", appZap);
                editor.putString("app_telegram", appTelegram);
                editor.putString("app_email", appEmail);
                editor.putString("app_name", qrcode);
                editor.putString("link_suporte", supportLink);
                editor.putString("link_teste", linkTest);
                editor.putString("link_compartilhar", shareLink);
                editor.putString("link_qrcode", deqrcode);
                editor.putString("link_deqrcode", linkTest);
                editor.putString("app_author", appAuthor);
                editor.putString("app_contact", appContact);
                editor.putString("app_website", appWebsite);
                editor.putString("app_description", appDescription);
                editor.putString("app_developedBy", appLinktDev);
                editor.putString("app_linktv", appLinkTv);
                editor.apply();
                // Mark that we have "about" loaded
                editor.putBoolean("is_about", true);
                editor.apply();
                boolean isRtlValue = Boolean.parseBoolean(item.getString("is_rtl"));
                boolean settingsValue = Boolean.parseBoolean(item.getString("is_maintenance"));
                boolean setValue = Boolean.parseBoolean(item.getString("is_screenshot"));
                boolean setValue2 = Boolean.parseBoolean(item.getString("is_apk"));
                boolean setValue3 = Boolean.parseBoolean(item.getString("is_vpn"));
                boolean setValue4 = Boolean.parseBoolean(item.getString("is_xui_dns"));
                boolean setValue5 = Boolean.parseBoolean(item.getString("is_xui_radio"));
                boolean setValue6 = Boolean.parseBoolean(item.getString("is_stream_dns"));
                boolean setValue7 = Boolean.parseBoolean(item.getString("is_stream_radio"));
                boolean setValue8 = Boolean.parseBoolean(item.getString("is_local_storage"));
                // is_trial_xui is optional, defaults to false and is stored as is_trial.
                boolean setValue9 = false;
                if (item.has("is_trial_xui")) {
                    setValue9 = Boolean.parseBoolean(item.getString("is_trial_xui"));
                }
                editor.putBoolean("is_rtl", isRtlValue);
                editor.putBoolean("is_maintenance", settingsValue);
                editor.putBoolean("is_screenshot", setValue);
                editor.putBoolean("is_apk", setValue2);
                editor.putBoolean("is_vpn", setValue3);
                editor.apply();
                editor.putBoolean("is_xui_dns", setValue4);
                editor.putBoolean("is_xui_radio", setValue5);
                editor.putBoolean("is_stream_dns", setValue6);
                editor.putBoolean("is_stream_radio", setValue7);
                editor.putBoolean("is_local_storage", setValue8);
                editor.putBoolean("is_trial", setValue9);
                editor.apply();
                // Parse and save trial note text
                if (item.has("admin_trial_note")) {
                    String trialNoteText = item.getString("admin_trial_note");
                    editor.putString("trial_note", trialNoteText);
                    editor.apply();
                }
                // The boolean locals are reused for the selection flags; their earlier values were
                // already put above.
                setValue4 = Boolean.parseBoolean(item.getString("is_select_xui"));
                setValue6 = Boolean.parseBoolean(item.getString("is_select_stream"));
                setValue2 = Boolean.parseBoolean(item.getString("is_select_playlist"));
                setValue = Boolean.parseBoolean(item.getString("is_select_device_id"));
                setValue9 = Boolean.parseBoolean(item.getString("is_select_single"));
                boolean isSelectActivationCode = Boolean.parseBoolean(item.getString("is_select_activation_code"));
                editor.putBoolean("select_xui", setValue4);
                editor.putBoolean("select_stream", setValue6);
                editor.putBoolean("select_playlist", setValue2);
                editor.putBoolean("select_device_id", setValue);
                editor.putBoolean("select_single", setValue9);
                editor.putBoolean("select_activation_code", isSelectActivationCode);
                editor.apply();
                // --- Updates ---
                AppConfig.updateAvailable = Boolean.parseBoolean(item.getString("app_update_status"));
                // An empty app_new_version leaves AppConfig.newVersion unchanged, but the empty
                // string is still saved as app_version; a non-numeric value throws and ends
                // parsing.
                if (!item.getString("app_new_version").isEmpty()) {
                    AppConfig.newVersion = Integer.parseInt(item.getString("app_new_version"));
                }
                item.getString("app_update_desc");
                AppConfig.updateRedirectUrl = item.getString("app_redirect_url");
                editor.putString("app_version", item.getString("app_new_version"));
                editor.putString("update_url", AppConfig.updateRedirectUrl);
                // --- THEME ---
                int theme = Integer.parseInt(item.getString("is_theme"));
                editor.putInt("is_theme", theme);
                editor.apply();
                // is_epg accepts only 1 or 2, and anything else, including text, becomes 2.
                // Example: "3" gives 2 and "x" gives 2. A missing key still throws.
                int epgMode = 2;
                try {
                    epgMode = Integer.parseInt(item.getString("is_epg"));
                    if (epgMode != 1 && epgMode != 2)
                        epgMode = 2;
                } catch (NumberFormatException nfe) {
                    epgMode = 2;
                }
                editor.putInt("is_theme_epg", epgMode);
                editor.apply();
                // --- download ---
                boolean isDownload = false;
                isDownload = Boolean.parseBoolean(item.getString("is_download"));
                editor.putBoolean("is_download", isDownload);
                editor.apply();
                // Saving the new TMDB key
                String tmdbKey = item.getString("tmdb_key");
                editor.putString("tmdb_key", tmdbKey);
                editor.apply();
            }
        }
    }

    /**
     * Replaces the rows of the given table with the entries under key. The table is emptied first,
     * then each entry's dns_title and dns_base pass through dbHelper.codec.decrypt before insert.
     * A missing key leaves the table untouched. An entry whose decoding or insert fails is
     * skipped, but a missing dns_title or dns_base throws out of the loop and leaves the table
     * partly filled.
     */
    public void saveDnsTables(JSONObject details, String key, String table) throws JSONException {
        DatabaseHelper dbHelper = (DatabaseHelper) result;
        if (details == null || !details.has(key))
            return;
        SQLiteDatabase db = dbHelper.db;
        try {
            db.delete(table, null, null);
        } catch (Exception cee) {
        }
        JSONArray array = details.getJSONArray(key);
        for (int i = 0; i < array.length(); ++i) {
            JSONObject item = array.getJSONObject(i);
            String title = item.getString("dns_title");
            String base = item.getString("dns_base");
            CallbackHandler codec = dbHelper.codec;
            try {
                String decodedTitle = codec.decrypt(title);
                // Spaces in the base become %20 before decoding; the title is decoded unchanged.
                String decodedBase = codec.decrypt(base.replace(" ", "%20"));
                ContentValues cv = new ContentValues();
                cv.put("dns_title", decodedTitle);
                cv.put("dns_base", decodedBase);
                db.insert(table, null, cv);
            } catch (Exception eef) {
            }
        }
    }

    /**
     * Copies ad settings into static AppConfig fields, and with several entries the last one wins.
     * The per-screen banner and reward flags are read only when banner_movie is present, and then
     * all nine keys must exist.
     */
    public static void parseAdsDetails(JSONObject details) throws JSONException {
        if (details != null && details.has("ads_details")) {
            JSONArray array = details.getJSONArray("ads_details");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.getJSONObject(i);
                AppConfig.adsEnabled = Boolean.parseBoolean(item.getString("ad_status"));
                AppConfig.adProvider = item.getString("ad_network");
                AppConfig.bannerAdId = item.getString("banner_ad_id");
                AppConfig.interstitialAdUnitId = item.getString("interstital_ad_id");
                AppConfig.rewardedAdUnitId = item.getString("reward_ad_id");
                if (item.has("banner_movie")) {
                    AppConfig.bannerMovie = Boolean.parseBoolean(item.getString("banner_movie"));
                    AppConfig.bannerSeries = Boolean.parseBoolean(item.getString("banner_series"));
                    AppConfig.bannerEpg = Boolean.parseBoolean(item.getString("banner_epg"));
                    AppConfig.interstitialEnabled = Boolean.parseBoolean(item.getString("interstital_ad"));
                    AppConfig.rewardAdOnMovie = Boolean.parseBoolean(item.getString("reward_ad_on_movie"));
                    AppConfig.rewardAdOnEpisodes = Boolean.parseBoolean(item.getString("reward_ad_on_episodes"));
                    AppConfig.rewardAdOnLive = Boolean.parseBoolean(item.getString("reward_ad_on_live"));
                    AppConfig.rewardAdOnSingle = Boolean.parseBoolean(item.getString("reward_ad_on_single"));
                    AppConfig.rewardAdOnLocal = Boolean.parseBoolean(item.getString("reward_ad_on_local"));
                }
                // An empty click count or an empty reward-minutes value keeps the earlier
                // AppConfig value; a present value must be an integer or parsing fails.
                if (!item.getString("interstital_ad_click").isEmpty()) {
                    AppConfig.interstitialAdClick = Integer.parseInt(item.getString("interstital_ad_click"));
                }
                if (!item.getString("reward_minutes").isEmpty()) {
                    AppConfig.rewardMinutes = Integer.parseInt(item.getString("reward_minutes"));
                }
            }
        }
    }

    /**
     * Each entry overwrites the four popup fields, so only the last entry remains.
     */
    public static void parsePopupAds(JSONObject details) throws JSONException {
        if (details != null && details.has("popup_ads")) {
            JSONArray array = details.getJSONArray("popup_ads");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.getJSONObject(i);
                AppConfig.popupAdTitle = item.getString("ads_title");
                AppConfig.popupAdImage = item.getString("ads_image");
                AppConfig.popupAdRedirectType = item.getString("ads_redirect_type");
                AppConfig.popupAdRedirectUrl = item.getString("ads_redirect_url");
            }
        }
    }

    /**
     * Appends one NotificationItem per entry to the static list that kind 3's onPreRun cleared;
     * all five keys are required, and a missing one stops the loop.
     */
    public static void parseNotifications(JSONObject details) throws JSONException {
        if (details != null && details.has("notification_data")) {
            JSONArray array = details.getJSONArray("notification_data");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.getJSONObject(i);
                NotificationItem notification = new NotificationItem(item.getString("id"),
                        item.getString("notification_title"), item.getString("notification_msg"),
                        item.getString("notification_description"), item.getString("notification_on"));
                AppConfig.notifications.add(notification);
            }
        }
    }
}
