/*
 * Shows the details screen for one movie: it reads the movie's id, name, icon, rating and a TMDB
 * flag from the launching intent, builds its helpers, wires the views and then loads the movie's
 * info. For TMDB movies the info is assembled locally from the intent values and bound at once.
 * Other movies are requested from the server with a get_vod_info action whose reply goes to a
 * delegate. bindMovieDetails fills the views from movieInfo and streamItem, starts the background
 * loads whose lists come back through populateCast and populateSimilar, and posts a download check
 * on the main-thread handler. Favorites, saved seek positions and download records live in
 * DatabaseHelper tables, a per-movie star rating is kept in shared preferences, and onPause and
 * onDestroy drop the pending check while onDestroy also closes the database and cancels the poster
 * image request.
 */
package telmedor.pro.activity;

import tasks.DownloadCheckRunnable;

import app.ui.ActionDialog;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.network.NetworkUtils;

import base.BaseActivity;

import format.DateFormatter;

import app.adapter.MovieListAdapter;
import app.listeners.ClickDispatcher;
import app.compat.WrapperDelegate;
import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.iptv.SearchTask;
import app.listeners.CallbackDispatcher;
import app.listeners.ContentLoadTask;
import app.listeners.DetailsMovieClickListener;
import app.listeners.ImageLoadCallback;
import app.listeners.LoadTask;
import app.listeners.RatingBarChangeListener;
import app.prefs.AppHelper;
import results.ResultHandler;
import app.support.MultiHolder;
import app.utils.MediaHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import views.AccessibilityUtils;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import app.config.AppConfig;

import model.DownloadEntry;
import models.MovieInfo;
import app.model.MovieItem;
import app.model.StreamItem;

import telmedor.pro.R;

/**
 * Screen state is kept in public fields, and the activity itself is passed to every listener, task
 * and dispatcher it builds, so those objects work against this one instance.
 */
public class DetailsMovieActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Filled in onCreate from the extras stream_id, stream_name, stream_icon and stream_rating, so
     * each may be null when its extra is absent; loadMovieInfo substitutes defaults for them only
     * on the TMDB path.
     */
    public String _movieId;
    public String _movieName;
    public String _movieIcon;
    public String _movieRating;
    /**
     * Chooses the branch in loadMovieInfo: true builds movieInfo from the intent values alone,
     * false asks the server.
     */
    public boolean _isTmdb = false;
    public int     loadState = 0;

    public ImageView posterImage;
    public TextView  titleText;
    public TextView  durationText;
    public TextView  genresText;
    public TextView  directorText;
    public TextView  plotText;

    // Detail section views
    public ImageView backdropImage;
    public ImageView coverImage;
    public TextView  headerTitle;
    public TextView  yearText;
    public TextView  runtimeText;
    public TextView  summaryText;
    public TextView  extraInfoText;
    public TextView  reviewCountText;
    public ChipGroup genreChips;
    public MaterialButton playButton;
    public MaterialButton favoriteButton;
    public MaterialButton downloadButton;

    public ImageView backImage;
    public LinearLayout actionRow;
    public ImageView posterOverlay;

    // Rating widgets
    public AppCompatRatingBar ratingBar;
    public TextView ratingText;
    public CallbackDispatcher ratingPrefs;

    public LinearLayout bottomBar;
    public FloatingActionButton fabButton;
    public MaterialButton leftActionButton;

    public MaterialButton rightActionButton;

    /**
     * Created in onCreate before initViews, because initViews uses it to load a banner into the
     * left action layout.
     */
    public ApiRequest  layoutHelper;
    /**
     * Backs favorites in fav_movie, saved playback positions in movie_seek and download records in
     * download_movie; it is closed in onDestroy, so it must not be used after that.
     */
    public DatabaseHelper favoriteDb;
    /**
     * Dismissed by dismissLoading unless the shimmer-details preference is on, and unconditionally
     * in onDestroy if it is showing.
     */
    public ProgressDialog loadingDialog;
    /**
     * Theme-dependent drawable taken from ThemeHelper in onCreate, used as the placeholder and
     * fallback for the poster view R.id.img.
     */
    public int placeholderRes;
    /**
     * movieInfo drives the texts, images and cast load in bindMovieDetails, while streamItem
     * supplies the name, id and container extension that playMovie and the download lookup need.
     */
    public MovieInfo   movieInfo;
    public StreamItem  streamItem;

    public AppHelper       appPref;
    public MultiHolder appState;

    /**
     * Bound to the main looper so the posted download check runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance is reused so removeCallbacks can find and drop the pending post by identity.
     */
    public final DownloadCheckRunnable downloadCheckTask =
            new DownloadCheckRunnable(this, 25);

    /**
     * Looks up the views and attaches listeners; each view is null-checked first because the
     * layout may lack some of them, and one DetailsMovieClickListener class is reused with a
     * different integer code per view. It calls layoutHelper, so onCreate must create that helper
     * before calling this.
     */
    private void initViews() {
        posterImage = findViewById(2131428253);
        if (posterImage == null) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        titleText = findViewById(R.id.vidName_txt);
        if (titleText == null) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        backImage = findViewById(R.id.BackIcon);
        actionRow = findViewById(R.id.actionLayout);

        ProgressBar l_err = findViewById(R.id.l_err);
        posterOverlay = findViewById(R.id.poster);
        ImageView l_year = findViewById(R.id.img);
        ImageView l_c = findViewById(R.id.SearchIcon);
        ImageView r_search = findViewById(R.id.main);

        LinearLayout r_link_select3 = findViewById(R.id.actionLayoutLeft);
        bottomBar = findViewById(R.id.bottom_controls);

        durationText = findViewById(R.id.durationMovie_txt);
        if (durationText == null) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        genresText = findViewById(R.id.GenreMovie_txt);
        if (genresText == null) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        directorText = findViewById(R.id.DirectorMovie_txt);
        if (directorText == null) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        plotText = findViewById(R.id.Story_txt);
        if (plotText == null) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        backdropImage = findViewById(R.id.EpisodeImage);
        coverImage = findViewById(R.id.img_cat_bg);
        headerTitle = findViewById(R.id.rec2_txt);
        yearText = findViewById(R.id.yearMovie_txtcv);
        runtimeText = findViewById(R.id.durationMovie_txtcv);
        summaryText = findViewById(R.id.Story_txtcv);
        extraInfoText = findViewById(R.id.Story_txtcv2);
        reviewCountText = findViewById(R.id.Story_txtcv1);
        genreChips = findViewById(R.id.watchsub_grid);
        playButton = findViewById(R.id.btnplayLihat);
        favoriteButton = findViewById(R.id.btnAddFavoriteLihat);
        downloadButton = findViewById(R.id.btnDownloadLihat);
        RecyclerView castRecycler = findViewById(R.id.castsub_grid);
        RecyclerView similarRecycler = findViewById(R.id.similar_grid);
        fabButton = findViewById(R.id.subPlayerFABShortcut);
        leftActionButton = findViewById(R.id.btnHome);
        rightActionButton = findViewById(R.id.btnExit);

        // Initialize Rating Widgets
        ratingBar = findViewById(R.id.RatingBar);
        ratingText = findViewById(R.id.RatingText);
        // Later read as SharedPreferences through its target field in bindMovieDetails to restore
        // the saved star rating.
        ratingPrefs = new CallbackDispatcher(this);

        // Set click listeners
        if (playButton != null) {
            playButton.setOnClickListener(new DetailsMovieClickListener(this, 4));
        }
        if (fabButton != null) {
            fabButton.setOnClickListener(new DetailsMovieClickListener(this, 6));
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new DetailsMovieClickListener(this, 7));
        }
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new DetailsMovieClickListener(this, 8));
        }

        if (leftActionButton != null) {
            leftActionButton.setOnClickListener(new DetailsMovieClickListener(this, 9));
        }
        if (rightActionButton != null) {
            rightActionButton.setOnClickListener(new DetailsMovieClickListener(this, 10));
        }

        // Rating Bar Listener
        if (ratingBar != null) {
            // Star changes go to a RatingBarChangeListener holding this activity, while showRating
            // renders the text beside the bar.
            ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(this, 0));
        }

        if (backImage != null) {
            backImage.setOnClickListener(new DetailsMovieClickListener(this, 0));
        }
        if (actionRow != null) {
            actionRow.setOnClickListener(new DetailsMovieClickListener(this, 1));
        }
        if (posterOverlay != null) {
            posterOverlay.setOnClickListener(new DetailsMovieClickListener(this, 2));
        }
        if (bottomBar != null) {
            bottomBar.setOnClickListener(new DetailsMovieClickListener(this, 5));
        }

        // The left action layout receives the banner from layoutHelper with the shared layout
        // options from AppConfig.
        LinearLayout actionSection = findViewById(R.id.actionLayoutLeft);
        if (actionSection != null) {
            layoutHelper.loadBanner(actionSection, AppConfig.LAYOUT_OPTIONS);
        }
    }

    /**
     * Fills the cast row with a horizontal list (orientation 0 is horizontal) whose item clicks go
     * through a ClickDispatcher holding the same list. A null or empty list returns early and
     * leaves the row exactly as binding set it. The grid is itself the section, so the final
     * VISIBLE undoes any GONE set during binding.
     */
    public static void populateCast(DetailsMovieActivity v, ArrayList array)
    {
        if (array == null || array.isEmpty()) {
            return;
        }

        RecyclerView subListView = v.findViewById(R.id.castsub_grid);
        if (subListView != null) {
            subListView.setLayoutManager(new LinearLayoutManager(v, 0, false));
            subListView.setItemAnimator(new DefaultItemAnimator());
            MovieListAdapter adapter = new MovieListAdapter(array, new ClickDispatcher(v, array, 28), 1);
            subListView.setAdapter(adapter);
        }

        // Show cast section
        View castSection = v.findViewById(R.id.castsub_grid);
        if (castSection != null) {
            castSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as populateCast but with a MultiHolder for clicks and adapter mode 3.
     * bindMovieDetails hides this grid before starting ContentLoadTask, so the row only appears
     * once a non-empty list arrives here.
     */
    public static void populateSimilar(DetailsMovieActivity v, ArrayList array)
    {
        if (array == null || array.isEmpty()) {
            return;
        }

        RecyclerView subListView = v.findViewById(R.id.similar_grid);
        if (subListView != null) {
            subListView.setLayoutManager(new LinearLayoutManager(v, 0, false));
            subListView.setItemAnimator(new DefaultItemAnimator());
            MovieListAdapter adapter = new MovieListAdapter(array, new MultiHolder(
                    v, array), 3);
            subListView.setAdapter(adapter);
        }

        // Show similar section
        View similarSection = v.findViewById(R.id.similar_grid);
        if (similarSection != null) {
            similarSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a network connection it shows a toast and returns, leaving the views unbound and no
     * request started.
     */
    public final void loadMovieInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this,
                    getString(R.string.pro_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        // Nulls are replaced so MovieInfo receives only strings: a missing name becomes N/A, a
        // missing rating 0, a missing id or icon the empty string; for example an intent with only
        // stream_id 42 yields id 42, name N/A, empty icon and rating 0.
        if (_isTmdb) {
            // Handle TMDB movie
            String streamId = _movieId;
            if (streamId == null) {
                streamId = "";
            }
            String name = _movieName;
            if (name == null) {
                name = "N/A";
            }
            String icon = _movieIcon;
            if (icon == null) {
                icon = "";
            }
            String rating = _movieRating;
            if (rating == null) {
                rating = "0";
            }
            movieInfo = new MovieInfo(streamId, name, icon, "N/A", "0",
                    "N/A", "N/A", "", rating);
            // Clearing streamItem makes playMovie return without action for TMDB entries and skips
            // the download-file lookup in bindMovieDetails.
            streamItem = null;
            bindMovieDetails();
        } else {
            // Request the movie info from the server
            SearchTask task = new SearchTask(this,
                    new WrapperDelegate(this, 27),
                    MediaHelpers.buildActionBody("get_vod_info",
                            "vod_id", _movieId, appPref.getUsername(),
                            appPref.getPassword()));
            // The request carries the stream id with the stored username and password; the server
            // reply is handled by the WrapperDelegate passed in, not by this method.
            task.start();
        }
    }


    /**
     * Opens ExoPlayerActivity with the stream's id, name and container extension plus the rating
     * and icon from the intent; it returns at once while streamItem is null.
     */
    public final void playMovie() {
        if (streamItem == null) return;

        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("player_type", "movie");
        intent.putExtra("movie_name", streamItem.name);
        intent.putExtra("movie_id", streamItem.streamId);
        intent.putExtra("movie_title", streamItem.name);
        intent.putExtra("movie_container", streamItem.containerExtension);
        intent.putExtra("movie_rating", _movieRating);
        intent.putExtra("movie_poster", _movieIcon);

        // A saved position is looked up under the id and name pair in movie_seek; it is added only
        // when a record exists, and if reading it throws the player starts without seek_position.
        if (_movieId != null && _movieName != null) {
            if (favoriteDb.hasSeek("movie_seek", _movieId, _movieName)) {
                try {
                    intent.putExtra("seek_position", favoriteDb.getSeekTime("movie_seek", _movieId, _movieName));
                    int defaultCode = MediaHelpers.DEFAULT_FLAG;
                } catch (Exception e) {
                    int defaultCode = MediaHelpers.DEFAULT_FLAG;
                }
            }
        }
        startActivity(intent);
    }

    /**
     * When the shimmer-details preference is TRUE the dialog is left untouched; a null preference
     * counts as false here.
     */
    public final void dismissLoading() {
        if (Boolean.TRUE.equals(appPref.getShimmerDetails())) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Scans DownloadService.items for an entry with this stream id, then re-posts
     * downloadCheckTask one second later. The finally block runs even when the scan throws, for
     * example with a null _movieId while items exist, and calling removeCallbacks first keeps at
     * most one copy of the task pending.
     */
    public final void scheduleDownloadCheck() {
        try {
            if (!DownloadService.items.isEmpty()) {
                for (int i = 0; i < DownloadService.items.size(); i++) {
                    if (_movieId.equals(((DownloadEntry) DownloadService.items.get(i)).streamId)) break;
                }
            }
        } catch (Exception e) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        } finally {
            mainHandler.removeCallbacks(downloadCheckTask);
            mainHandler.postDelayed(downloadCheckTask, 1000L);
        }
    }

    /**
     * Flips the favorite state based on whether fav_movie already holds this stream id: if so the
     * row is deleted, otherwise a MovieItem built from the intent values is inserted, and the
     * button icon and toast follow the new state.
     */
    public final void toggleFavorite() {
        if (favoriteDb.hasMovieStream("fav_movie", _movieId)) {
            DatabaseHelper database = favoriteDb;
            String streamId = _movieId;
            if (streamId != null) {
                try {
                    if (database.hasMovieStream("fav_movie", streamId)) {
                        // Rows are matched on the current session's user id as well as the stream
                        // id, so the same stream saved under another user id stays in the table.
                        // An exception here is swallowed and the icon and toast still switch to
                        // removed.
                        database.db.delete("fav_movie", "user_id=? AND stream_id=?",
                                new String[]{String.valueOf(database.session.getUserId()), streamId});
                    }
                } catch (Exception e) {
                    int defaultCode = MediaHelpers.DEFAULT_FLAG;
                }
            }
            if (favoriteButton != null) {
                favoriteButton.setIconResource(R.drawable.ic_favorite_off);
            }
            Toast.makeText(this, getResources().getString(R.string.pro_removed_favorite), Toast.LENGTH_SHORT).show();
        } else {
            favoriteDb.addRecentMovie("fav_movie",
                    new MovieItem(_movieName, _movieId, _movieIcon, _movieRating, ""),
                    0);
            if (favoriteButton != null) {
                favoriteButton.setIconResource(R.drawable.ic_favorite_on);
            }
            Toast.makeText(this, getResources().getString(R.string.pro_added_favorite), Toast.LENGTH_SHORT).show();
            // Adding also raises a new-content notification through appState with the movie name
            // and the category filme.
            appState.showNewContentNotification(_movieName, "filme");
        }
    }

    /**
     * Pushes movieInfo and stored state into the views in a fixed order: download lookup, images,
     * texts and genre chips, favorite icon, poster callback, cast and related loads, then the
     * saved rating. Every view is null-checked because the layout may lack it.
     */
    public final void bindMovieDetails() {
        NetworkUtils.isTvDevice(this);

        if (streamItem != null) {
            Boolean defaultValue = Boolean.FALSE;
            String extension = MediaHelpers.ensureExtension(streamItem.containerExtension);
            Boolean isDownloaded;
            // The lookup needs both a stream id and an extension; otherwise the movie counts as
            // not downloaded.
            if (_movieId != null && extension != null) {
                // Look for the movie file in the download temp folder
                boolean exists;
                try {
                    File externalFilesDir = favoriteDb.context.getExternalFilesDir("");
                    Objects.requireNonNull(externalFilesDir);
                    File tempDir = new File(externalFilesDir.getAbsolutePath() + "/temp");
                    Cursor cursor = favoriteDb.db.query("download_movie", favoriteDb.downloadColumns,
                            "user_id=? AND stream_id=?",
                            new String[]{String.valueOf(favoriteDb.session.getUserId()), _movieId},
                            null, null, null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // The file name is the record's temp_name plus the extension, so temp_name
                        // a1 with extension .mp4 checks temp/a1.mp4 under the app's external files
                        // directory. A missing external directory throws from requireNonNull and,
                        // like any other exception, counts as not downloaded; the cursor is closed
                        // on both count branches.
                        String tempName = cursor.getString(cursor.getColumnIndex("temp_name")) + extension;
                        exists = new File(tempDir, tempName).exists();
                        cursor.close();
                    } else {
                        exists = false;
                        cursor.close();
                    }
                } catch (Exception e) {
                    exists = false;
                }
                isDownloaded = exists;
            } else {
                isDownloaded = defaultValue;
            }
            defaultValue.equals(isDownloaded);
        }

        if (appPref.isDownloadEnabled()) {
            ((SharedPreferences) appPref.prefs).getBoolean("ui_download", true);
        }

        // Every bind restarts the download check, so repeated binds still leave a single pending
        // post.
        scheduleDownloadCheck();

        if (movieInfo != null) {
            if (backdropImage != null) {
                // Picasso rejects an empty path, so an empty cover URL is replaced by the literal
                // text null; that load fails and the splash error image is shown instead. The same
                // URL feeds the backdrop, cover and poster views.
                RequestCreator request = Picasso.get().load(movieInfo.coverUrl.isEmpty() ? "null" : movieInfo.coverUrl);
                request.placeholder(R.drawable.splash);
                request.error(R.drawable.splash);
                request.into(backdropImage, null);
            }
            if (coverImage != null) {
                RequestCreator request = Picasso.get().load(movieInfo.coverUrl.isEmpty() ? "null" : movieInfo.coverUrl);
                request.placeholder(R.drawable.splash);
                request.error(R.drawable.splash);
                request.into(coverImage, null);
            }
            if (posterImage != null) {
                RequestCreator request = Picasso.get().load(movieInfo.coverUrl.isEmpty() ? "null" : movieInfo.coverUrl);
                request.placeholder(R.drawable.splash);
                request.error(R.drawable.splash);
                request.into(posterImage, null);
            }
        }

        if (movieInfo != null) {
            if (headerTitle != null) headerTitle.setText(movieInfo.name);
            if (titleText != null) titleText.setText(movieInfo.name);
            if (yearText != null) yearText.setText(movieInfo.year);
            if (runtimeText != null) {
                runtimeText.setText(DateFormatter.formatDuration(movieInfo.duration));
            }
            if (summaryText != null) summaryText.setText(movieInfo.plot);
            if (extraInfoText != null) extraInfoText.setText(movieInfo.rating);
            // The review count is a fixed label and does not come from movieInfo.
            if (reviewCountText != null) reviewCountText.setText("(1000+ reviews)");

            // The genre string is split on commas and each part trimmed, with blanks skipped, so
            // Action, Drama,, yields two chips, Action and Drama. Existing chips are removed first
            // so a second bind does not duplicate them.
            if (genreChips != null && !movieInfo.genre.isEmpty()) {
                genreChips.removeAllViews();
                String[] genres = movieInfo.genre.split(",");
                for (String genre : genres) {
                    if (!genre.trim().isEmpty()) {
                        Chip chip = new Chip(this, null);
                        chip.setText(genre.trim());
                        chip.setChipBackgroundColorResource(R.color.purple_700);
                        chip.setTextColor(getResources().getColor(android.R.color.white));
                        genreChips.addView(chip);
                    }
                }
            }
        }

        if (genresText != null && movieInfo != null) {
            genresText.setText(movieInfo.genre);
        }
        if (directorText != null && movieInfo != null) {
            directorText.setText(movieInfo.director);
        }
        if (durationText != null && movieInfo != null) {
            durationText.setText(DateFormatter.formatDuration(movieInfo.duration));
        }
        if (plotText != null && movieInfo != null) {
            plotText.setText(movieInfo.plot);
        }

        // The icon is re-read from fav_movie on each bind, so it matches the database even after
        // toggleFavorite ran on an earlier bind.
        if (favoriteButton != null && _movieId != null) {
            boolean isFav = favoriteDb.hasMovieStream("fav_movie", _movieId);
            if (isFav) {
                favoriteButton.setIconResource(R.drawable.ic_favorite_on);
            } else {
                favoriteButton.setIconResource(R.drawable.ic_favorite_off);
            }
        }

        // The listener is kept as the view's tag. onDestroy reads the tag back to cancel the
        // request, but only when it is a Target.
        ImageView main_img = findViewById(R.id.img);
        if (main_img != null) {
             if (movieInfo != null && movieInfo.coverUrl != null && !movieInfo.coverUrl.isEmpty()) {
                 try {
                     // Picasso keeps only a weak reference to a Target, so storing the callback as
                     // the view's tag also keeps it reachable until the load ends.
                     ImageLoadCallback listener = new ImageLoadCallback(this, main_img, 0);
                     main_img.setTag(listener);

                     RequestCreator request = Picasso.get().load(!movieInfo.coverUrl.isEmpty() ? movieInfo.coverUrl : "null");
                     request.placeholder(placeholderRes);
                     request.into(listener);
                 } catch (Exception ex) {
                     // A failure while starting the request falls back to the themed placeholder,
                     // as does a missing or empty cover URL.
                     main_img.setImageResource(placeholderRes);
                 }
             } else {
                 main_img.setImageResource(placeholderRes);
             }
        }

        SharedPreferences prefs = (SharedPreferences) appPref.prefs;
        // ui_cast defaults to true. When it is off, or movieInfo.id is empty, the cast grid is
        // hidden and no LoadTask runs. movieInfo must already be set at this point, since its id
        // is read directly.
        boolean castlazy = prefs.getBoolean("ui_cast", true);

        if (castlazy) {
             if (movieInfo.id.isEmpty()) {
                 View castSection = findViewById(R.id.castsub_grid);
                 if (castSection != null) {
                     castSection.setVisibility(View.GONE);
                 }
             } else {
                 String castId = movieInfo.id;
                 if (castId != null && !castId.isEmpty()) {
                     LoadTask loadTask = new LoadTask(this, castId);
                     loadTask.start();
                 } else {
                     int defaultCode = MediaHelpers.DEFAULT_FLAG;
                 }
             }
        } else {
             View castSection = findViewById(R.id.castsub_grid);
             if (castSection != null) {
                 castSection.setVisibility(View.GONE);
             }
        }

        // The related grid is hidden before ContentLoadTask starts, and populateSimilar makes it
        // visible only when it receives items. The task runs only for a non-empty stream id.
        View similarSection = findViewById(R.id.similar_grid);
        if (similarSection != null) {
            similarSection.setVisibility(View.GONE);
        }

        if (_movieId != null && !_movieId.isEmpty()) {
            ContentLoadTask contentLoadTask = new ContentLoadTask(this);
            contentLoadTask.start();
        } else {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        int defaultCode = MediaHelpers.DEFAULT_FLAG;
        appPref.getUserId();

        try {
            ArrayList<MovieItem> favorites = favoriteDb.getRecentSeeks();
            int count2 = favorites.size();
            for (MovieItem item : favorites) {
                String itemStreamId = item.streamId;
                defaultCode = MediaHelpers.DEFAULT_FLAG;
            }
        } catch (Exception e) {
            defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        if (_movieId != null && _movieName != null) {
            boolean hasSeek = favoriteDb.hasSeek("movie_seek", _movieId, _movieName);
            defaultCode = MediaHelpers.DEFAULT_FLAG;

            if (hasSeek) {
                try {
                    favoriteDb.getSeekTime("movie_seek", _movieId, _movieName);
                    favoriteDb.getSeekFullTime("movie_seek", _movieId, _movieName);
                } catch (Exception e) {
                    defaultCode = MediaHelpers.DEFAULT_FLAG;
                }
            }
        } else {
            defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        // The saved rating is stored under movie_rating_ plus the stream id, so id 42 reads
        // movie_rating_42. A blank id or a missing key gives 0, which the bar shows as no stars
        // and showRating as Tap to rate.
        if (_movieId != null && ratingPrefs != null) {
            float saved = _movieId.trim().isEmpty() ? 0.0f
                    : ((SharedPreferences) ratingPrefs.target).getFloat("movie_rating_" + _movieId, 0.0f);
            if (ratingBar != null) ratingBar.setRating(saved);
            showRating(saved);
        }

    }

    /**
     * Does nothing until movieInfo exists. Otherwise it sends the name as subject and the name
     * with the plot as text through a system chooser.
     */
    public final void shareMovie() {
        if (movieInfo == null) return;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, movieInfo.name);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this movie: " +
                movieInfo.name + "\nDescription: " + movieInfo.plot);
        startActivity(Intent.createChooser(shareIntent, "Share Movie"));
    }

    /**
     * Any positive rating is shown with one decimal in the default locale, so 3.5 becomes Your
     * rating: 3.5 stars, while 0 or less shows Tap to rate. It returns early when the layout has
     * no rating text view.
     */
    public final void showRating(float rating)
    {
        if (ratingText == null) {
            return;
        }

        if (rating > 0) {
            ratingText.setText(String.format(Locale.getDefault(), "Your rating: %.1f stars", rating));
        } else {
            ratingText.setText("Tap to rate");
        }
    }

    /**
     * Order matters: the layout is set before any findViewById, the helpers are built before
     * initViews uses layoutHelper, and loadMovieInfo runs last so the views and helpers it binds
     * into already exist.
     */
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.item_details);

        // Apply window insets
        androidx.activity.EdgeToEdge.enable(this);
        View rootView = findViewById(R.id.main);
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new androidx.media3.extractor.mp4.b_2(26));
        }

        com.bumptech.glide.c_2.I(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        com.bumptech.glide.c_2.t(this);

        com.bumptech.glide.c_2.u(this);

        // Placeholder image resource
        placeholderRes = ThemeHelper.getPlaceholder(this);
        // The poster view shows the themed placeholder until bindMovieDetails starts the cover
        // load.
        ImageView img = findViewById(R.id.img);
        if (img != null) {
            img.setImageResource(placeholderRes);
        }

        AccessibilityUtils.setClickListener(this, R.id.BackIcon,
                new DetailsMovieClickListener(this, 3));
        // On a TV device the back icon is hidden and the remote's back key, handled in onKeyDown,
        // closes the screen instead.
        if (NetworkUtils.isTvDevice(this))
            AccessibilityUtils.setVisibility(this,
                    R.id.BackIcon, View.GONE);

        // Initialize loading dialog
        loadingDialog = new ProgressDialog(this);

        // Get intent parameters
        _movieId = getIntent().getStringExtra("stream_id");
        _movieName = getIntent().getStringExtra("stream_name");
        _movieIcon = getIntent().getStringExtra("stream_icon");
        _movieRating = getIntent().getStringExtra("stream_rating");
        _isTmdb = getIntent().getBooleanExtra("is_tmdb", false);

        // These helpers must exist before initViews and loadMovieInfo, which call into them.
        layoutHelper = new ApiRequest(this);
        favoriteDb = new DatabaseHelper(this);
        appPref = new AppHelper(this, 15);
        appState = new MultiHolder(this, 16);

        initViews();
        NetworkUtils.isTvDevice(this);
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which is why the permission request is registered here during creation.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ResultHandler(this, 28));

        loadMovieInfo();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.movie_details_menu, menu);
        return true;
    }

    /**
     * Stops the handler's posts, closes the database, dismisses the dialog and cancels the poster
     * load so no callback reaches a destroyed screen.
     */
    @Override
    public final void onDestroy() {
        try {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(downloadCheckTask);
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (favoriteDb != null) {
                favoriteDb.close();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cancel the image request bound to the poster view
            ImageView img = findViewById(R.id.img);
            if (img != null) {
                Object tag = img.getTag();
                if (tag instanceof Target) {
                    Picasso requestManager = Picasso.get();
                    requestManager.cancelRequest((Target) tag);
                    img.setTag(null);
                }
            }
        } catch (Exception e) {
            int defaultCode = MediaHelpers.DEFAULT_FLAG;
        }

        // Reached even if cleanup threw, because the try block catches every Exception.
        super.onDestroy();
    }

    /**
     * Back finishes the screen and Home goes through ThemeHelper.goHome, each consuming the key on
     * ACTION_DOWN; every other key falls through to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Favorites toggles through the same path as the button, Options and Download need movieInfo
     * to act, and unknown items go to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_favorites) {
            toggleFavorite();
            return true;
        } else if (id == R.id.action_options) {
            if (movieInfo != null) {
                new ActionDialog(this).showOptions("Movies - " + movieInfo.name);
            }
            return true;
        } else if (id == R.id.action_share) {
            shareMovie();
            return true;
        } else if (id == R.id.action_download) {
            if (movieInfo != null) {
                Toast.makeText(this, "Download functionality coming soon",
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.action_settings) {
            Toast.makeText(this, "More options coming soon", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the pending download check while the screen is in the background; within this class
     * only scheduleDownloadCheck posts it again, and that runs during binding.
     */
    @Override
    public final void onPause() {
        try {
            mainHandler.removeCallbacks(downloadCheckTask);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }
}
