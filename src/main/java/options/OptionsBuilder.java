package options;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RowAdapter;
import app.callbacks.CategoryCallback;
import app.callbacks.ResultCallback;
import app.model.DateFilterKey;
import app.listeners.DetailsSeriesSelectListener;
import app.model.Episode;
import model.SeriesDetails;
import telmedor.pro.R;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;

/**
 * One object for several small jobs, chosen by kind:
 * kind 25 builds a JSON object of player options (put, json);
 * kind 26 takes the panel's get_series_info reply for DetailsSeriesActivity (onResult): details,
 * one season row per season (DateFilterKey "Temporada N", "N") and the episodes;
 * kind 28 keeps ExoPlayerLiveActivity's castSession in step with the Cast session;
 * kind 29 hands the category list that ListLoadTask loads to the owner, which is a CategoryCallback.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class OptionsBuilder implements SessionManagerListener, CategoryCallback, ResultCallback {
    public final int kind;
    public final Object owner;
    public final Object json;

    public OptionsBuilder(int kind) {
        this(null, kind);
    }

    public OptionsBuilder(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.json = kind == 25 ? new JSONObject() : null;
    }

    /** Kind 25: sets the option key to value, for example put(1, "controls"). */
    public void put(int value, String key) {
        try {
            ((JSONObject) this.json).put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    // ---- kind 26: series info ----

    /**
     * Kind 26: status "1" with the get_series_info JSON fills the screen's details, seasons and
     * episodes; anything else shows the screen without them. A finishing screen is left alone.
     */
    @Override
    public void onResult(String status, String reply) {
        DetailsSeriesActivity activity = (DetailsSeriesActivity) this.owner;
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgressDialog();
        if (!"1".equals(status) || reply == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject(reply);
            JSONObject info = root.optJSONObject("info");
            if (info == null) {
                info = new JSONObject();
            }
            String rating = info.optString("rating_5based", info.optString("rating", activity.seriesRating));
            String cover = info.optString("cover", activity.seriesCover);
            activity.overview = info.optString("plot", "");
            activity.trailerKey = info.optString("youtube_trailer", "");
            SeriesDetails details = new SeriesDetails(info.optString("name", activity.seriesName), cover,
                    activity.overview, info.optString("genre", ""), info.optString("releaseDate", ""),
                    rating, activity.trailerKey);

            activity.seasons.clear();
            activity.episodes.clear();
            JSONObject episodesBySeason = root.optJSONObject("episodes");
            if (episodesBySeason != null) {
                Iterator<String> keys = episodesBySeason.keys();
                while (keys.hasNext()) {
                    String season = keys.next();
                    activity.seasons.add(new DateFilterKey("Temporada " + season, season));
                    JSONArray list = episodesBySeason.getJSONArray(season);
                    for (int i = 0; i < list.length(); i++) {
                        activity.episodes.add(episode(list.getJSONObject(i), season, cover));
                    }
                }
            }
            if (!activity.seasons.isEmpty() && "0".equals(activity.currentSeasonId)) {
                activity.currentSeasonId = ((DateFilterKey) activity.seasons.get(0)).value;
            }
            activity.bindDetails(details);
            RecyclerView seasonsList = (RecyclerView) activity.findViewById(R.id.list_seasons);
            if (seasonsList != null) {
                seasonsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                seasonsList.setAdapter(new RowAdapter(activity, activity.seasons, new DetailsSeriesSelectListener(activity)));
            }
            activity.updateEpisodeList();
        } catch (JSONException e) {
            // A reply that is not the expected JSON leaves the screen as it is.
        }
    }

    private static Episode episode(JSONObject item, String season, String seriesCover) {
        JSONObject info = item.optJSONObject("info");
        if (info == null) {
            info = new JSONObject();
        }
        Episode episode = new Episode();
        episode.id = item.optString("id", "");
        episode.title = item.optString("title", "");
        episode.season = item.optString("season", season);
        episode.containerExtension = item.optString("container_extension", "mp4");
        episode.cover = info.optString("movie_image", seriesCover);
        episode.duration = info.optString("duration_secs", "0");
        episode.timings = info.optString("duration", "");
        episode.rating = info.optString("rating", "");
        episode.airDate = info.optString("air_date", info.optString("releasedate", ""));
        return episode;
    }

    // ---- kind 29: categories ----

    @Override
    public void onStart() {
        ((CategoryCallback) this.owner).onStart();
    }

    @Override
    public void onResult(String status, ArrayList items) {
        ((CategoryCallback) this.owner).onResult(status, items);
    }

    // ---- kind 28: Cast session of the live player ----

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        attach((CastSession) session, true);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        attach((CastSession) session, wasSuspended);
    }

    /** Stores the session and, when asked, pauses local playback and casts the current channel. */
    private void attach(CastSession session, boolean cast) {
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.owner;
        if (activity.isFinishing()) {
            return;
        }
        activity.castSession = session;
        if (cast) {
            if (activity.player != null && activity.player.isPlaying()) {
                activity.player.pause();
            }
            activity.castToDevice();
        }
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.owner;
        if (!activity.isFinishing()) {
            activity.castSession = null;
        }
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
