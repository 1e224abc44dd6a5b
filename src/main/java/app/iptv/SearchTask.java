/*
 * Runs either a movie search or a one-movie detail request in the background and reports to the
 * screen that started it. For a search, onPreRun shows the progress bar, doInBackground collects
 * matches into results, and onPostExecute binds them to the result list or shows a no-results
 * message. For a detail request, onPreRun asks the delegate to show content, doInBackground posts
 * the request body and parses the JSON reply into results and the stream list, and onPostExecute
 * hands both lists to the delegate. Status strings "1" and "0" are the only link between the
 * background and UI steps.
 */
package app.iptv;

import okhttp3.MultipartBody;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.WrapperDelegate;

import app.listeners.ActionCallback;
import app.listeners.SearchActivityHolder;
import app.listeners.SearchResultClickListener;

import app.adapter.ItemClickListener;
import app.adapter.MediaCardAdapter;

import app.prefs.AppHelper;

import app.utils.AsyncTaskExecutor;
import app.utils.MediaHelpers;

import base.BaseActivity;

import app.network.NetworkUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import models.MovieInfo;
import app.model.MovieItem;
import app.model.StreamItem;

import telmedor.pro.activity.SearchActivity;

/**
 * Two tasks chosen by kind: 0 filters movies for the search screen, and 1 fetches one movie's
 * details from player_api.php. For kind 0, payload is the Boolean asking for all movies and query
 * is the search text. For kind 1, payload is the stream list and query is the request body.
 */
public final class SearchTask extends AsyncTaskExecutor {
    public final int kind;
    /**
     * A SearchActivityHolder for kind 0 or a WrapperDelegate for kind 1; onPreRun and
     * onPostExecute cast it by kind.
     */
    public final Object holder;

    /**
     * Holds MovieItem matches for kind 0 and at most one MovieInfo for kind 1.
     */
    public final ArrayList results = new ArrayList<>();
    /**
     * An ActionCallback for kind 0 and an AppHelper for kind 1.
     */
    public final Object repo;
    public final Object query;
    public final Serializable payload;

    public SearchTask(SearchActivity searchActivity, Boolean all, String text, SearchActivityHolder holder) {
        super();
        this.kind = 0;
        this.holder = holder;
        this.payload = all;
        this.query = text;
        this.repo = new ActionCallback(searchActivity, 23);
    }

    public SearchTask(BaseActivity activity, WrapperDelegate delegate, MultipartBody apiConfig) {
        super();
        this.kind = 1;
        // Starts empty; doInBackground adds at most one StreamItem, and onPostExecute passes the
        // list to the delegate.
        this.payload = new ArrayList<>();
        this.holder = delegate;
        this.query = apiConfig;
        this.repo = new AppHelper(activity, 15);
    }

    @Override
    public final String doInBackground() {
        switch (this.kind) {
            case 0: {
                SearchTask task = this;
                String searchText = (String) task.query;
                ActionCallback movieSource = (ActionCallback) task.repo;
                try {
                    ArrayList localFilteredMovies = new ArrayList();
                    if (Boolean.TRUE.equals((Boolean) task.payload)) {
                        localFilteredMovies.addAll(movieSource.getAllMovies());
                    } else {
                        localFilteredMovies.addAll(movieSource.searchMovies(searchText));
                    }
                    if (!localFilteredMovies.isEmpty()) {
                        int localSize = localFilteredMovies.size();
                        // Only the first 20 candidates are checked, so with 30 candidates matching
                        // at positions 5 and 25, only the first ends up in results.
                        int i = Math.min(20, localSize);
                        for (int j = 0; j < i; j++) {
                            MovieItem item = (MovieItem) localFilteredMovies.get(j);
                            // Names are lowercased but the search text is not, so text containing
                            // capitals matches nothing.
                            if (item.name.toLowerCase().contains(searchText)) {
                                task.results.add(item);
                            }
                        }
                        // "1" means candidates existed even if none matched; onPostExecute shows
                        // the no-results message in that case.
                        return "1";
                    } else {
                        return "0";
                    }
                } catch (Exception e) {
                    return "0";
                }
            }
        }

        // Reached for any kind other than 0, since the switch handles only kind 0.
        ArrayList streams = (ArrayList) payload;
        AppHelper helper = (AppHelper) repo;
        MultipartBody config = (MultipartBody) query;
        try {
            // The URL is rebuilt for each check and for the request, and a null or empty URL ends
            // with "0" without any request.
            if (helper != null && helper.buildUrl("player_api.php") != null && !helper.buildUrl("player_api.php").isEmpty()) {
                String resultString = MediaHelpers.postBody(helper.buildUrl("player_api.php"), config);

                // An empty reply fails before JSON parsing; a reply that is not valid JSON throws,
                // and the outer catch returns "0".
                if (resultString.isEmpty()) {
                    return "0";
                }

                JSONObject jsonObj = new JSONObject(resultString);

                // Its own try block lets a bad info object be skipped while movie_data is still
                // read.
                try {
                    if (jsonObj.has("info")) {
                        JSONObject info = jsonObj.getJSONObject("info");
                        if (info != null) {
                            String tmdbId = info.optString("tmdb_id", "");
                            String name = info.optString("name", "");
                            // A missing image yields the text "null"; spaces are encoded as %20 so
                            // the value can be used as a URL.
                            String imageStr = info.optString("movie_image", "null");

                                imageStr = imageStr.replace(" ", "%20");

                            String releaseDate = info.optString("release_date", "");
                            // Only the year is kept: "2019-05-14" becomes "2019". A missing date
                            // keeps this placeholder text, and a date that does not parse as
                            // yyyy-MM-dd gets the other placeholder below.
                            String year = "Data n\u00e3o informada";
                            if (!releaseDate.isEmpty()) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = sdf.parse(releaseDate);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(date);
                                    year = String.valueOf(cal.get(Calendar.YEAR));
                                } catch (ParseException e) {
                                    year = "Data inv\u00e1lida";
                                }
                            }
                            String runTime = info.optString("episode_run_time", "");
                            info.optString("youtube_trailer", "");
                            String director = info.optString("director", "");
                            String cast = info.optString("cast", "");
                            String plot = info.optString("plot", "");
                            String genre = info.optString("genre", "");
                            String rating = info.optString("rating", "");

                            MovieInfo movieInfo = new MovieInfo(tmdbId, name, imageStr, year, runTime, cast, plot, genre, rating);
                            movieInfo.director = director;
                            results.add(movieInfo);
                        }
                    }
                } catch (Exception e3) {
                }
                if (jsonObj.has("movie_data")) {
                    try {
                        JSONObject streamObj = jsonObj.getJSONObject("movie_data");
                        if (streamObj != null) {
                            String streamId = streamObj.optString("stream_id", "");
                            String streamName = streamObj.optString("name", "");
                            String extension = streamObj.optString("container_extension", "");
                            // A stream entry is added only when both its id and its name are
                            // non-empty.
                            if (!streamId.isEmpty() && !streamName.isEmpty()) {
                                streams.add(new StreamItem(streamId, streamName, extension));
                            }
                        }
                    } catch (Exception e4) {
                    }
                }
                // Succeeds when either the details or the stream entry was parsed.
                return results.isEmpty() && streams.isEmpty() ? "0" : "1";
            }
            return "0";
        } catch (Exception e2) {
            return "0";
        }
    }

    @Override
    public final void onPreRun() {
        switch (this.kind) {
            // Before searching, shows the progress bar and hides earlier results; the list view may
            // be null.
            case 0: {
                SearchActivity searchActivity2 = ((SearchActivityHolder) this.holder).activity;
                searchActivity2.progressBar.setVisibility(View.VISIBLE);
                searchActivity2.resultContainer.setVisibility(View.GONE);
                RecyclerView recyclerView = searchActivity2.resultList;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                try {
                    WrapperDelegate wrapperDelegate = (WrapperDelegate) this.holder;
                    if (wrapperDelegate != null) {
                        wrapperDelegate.showContent();
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }


    @Override
    public final void onPostExecute(Object result) {
        SearchActivity searchActivity;
        switch (this.kind) {
            case 0: {
                SearchTask task = this;
                boolean isOk = ((String) result).equals("1");
                searchActivity = ((SearchActivityHolder) task.holder).activity;
                // A finishing activity gets no UI updates, so late results are dropped.
                if(!searchActivity.isFinishing()) {
                    searchActivity.progressBar.setVisibility(View.GONE);
                    if (isOk) {
                        if (task.results.isEmpty()) {
                            // The loading state is set to true on both no-result paths and to
                            // false only when the adapter is bound.
                            searchActivity.setLoadingState(Boolean.TRUE);
                            //Cominico que no h resultados encontrados
                            NetworkUtils.showMessage(searchActivity, 2, searchActivity.getString(2132017534));
                        } else {
                            // The adapter and the click listener share the same results list, so a
                            // click position maps to the item shown.
                            MediaCardAdapter mediaCardAdapter = new MediaCardAdapter((Context) searchActivity, task.results, (ItemClickListener) new SearchResultClickListener(searchActivity, task.results, 0));
                            RecyclerView recyclerView = searchActivity.resultList;
                            if (recyclerView != null) {
                                recyclerView.setAdapter(mediaCardAdapter);
                            }
                            searchActivity.setLoadingState(Boolean.FALSE);
                        }
                    } else {
                        //Comucoque no h resultados encontrados
                        NetworkUtils.showMessage(searchActivity, 2, searchActivity.getString(2132017534));
                        //Setar o estado de carregamento para verdadeira
                        searchActivity.setLoadingState(Boolean.TRUE);
                    }
                }
                break;
            }
            default:
                try {
                    // Errors in the delegate are caught here, so a failing delegate cannot crash
                    // the UI thread.
                    WrapperDelegate delegate = (WrapperDelegate) this.holder;
                    if (delegate != null) {
                        //Comunicar que o carregamento maquina est pronto
                        delegate.handleLoadResult((String) result, this.results, (ArrayList) this.payload);
                    } else {
                    }
                } catch (Exception ex) {
                }
            }
        }

}
