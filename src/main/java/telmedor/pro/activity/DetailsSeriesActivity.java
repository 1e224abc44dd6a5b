/*
 * Shows the details screen for one series. onCreate picks a TV or phone layout, reads the series
 * id, name, rating and cover from the launching Intent, builds the helpers, binds the views and
 * then calls loadSeriesInfo. That method either builds a SeriesDetails from Intent extras and
 * passes it to bindDetails, or starts a ContentTask request for "get_series_info". bindDetails
 * fills the text, chips, images, favorite icon, saved rating and recent-series entry, and may
 * start a LoadTask whose cast list is shown by showCast. updateEpisodeList filters the episodes
 * for currentSeasonId into filteredEpisodes, playEpisode hands that list to ExoPlayerActivity, and
 * onActivityResult moves on to the next episode or season. Most steps sit in try blocks that
 * swallow exceptions, so a failure leaves the screen partly filled instead of crashing.
 */
package telmedor.pro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapter.EpisodeAdapter;
import app.adapter.MovieListAdapter;
import okhttp3.MultipartBody;
import base.BaseActivity;
import app.config.AppConfig;
import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.network.NetworkUtils;
import helpers.ThemeHelper;
import app.listeners.ClickDispatcher;
import images.ImageLoader;
import app.listeners.CallbackDispatcher;
import app.listeners.DetailsSeriesActionListener;
import app.listeners.DetailsSeriesSelectListener;
import app.listeners.ImageLoadCallback;
import app.listeners.LoadTask;
import app.listeners.RatingBarChangeListener;
import app.model.DateFilterKey;
import app.model.Episode;
import model.SeriesDetails;
import app.model.SeriesItem;
import app.network.ConnectionUtils;
import options.OptionsBuilder;
import app.prefs.AppHelper;
import app.support.MultiHolder;
import app.iptv.ContentTask;
import app.utils.MediaHelpers;
import utils.UrlPatterns;
import views.AccessibilityUtils;

import telmedor.pro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every lifecycle and key override here is final, so subclasses of this activity cannot replace
 * the loading, playback-chaining or back-key behaviour defined below.
 */
public class DetailsSeriesActivity extends BaseActivity {
    
    /**
     * Used as the default for int Intent extras and as the limit argument when a series is added
     * to the "fav_series" table in toggleFavorite.
     */
    public static final int DEFAULT_INT = 0;

    public ImageView posterImage;
    public ImageView backdropImage;

    public TextView titleText;
    public TextView infoText;
    public TextView ratingValueText;
    public TextView airInfoText;
    public ChipGroup genreChips;
    public MaterialButton favoriteButton;

    /**
     * Raw list whose entries are cast to DateFilterKey in playNextSeason. Their list order decides
     * which season counts as the next one, and each entry's value is compared with
     * currentSeasonId.
     */
    public ArrayList seasons;       
    /**
     * Episodes of every season. updateEpisodeList iterates it as Episode and filters it by each
     * episode's season string.
     */
    public ArrayList episodes;      
    /**
     * Episodes of the current season only. playEpisode copies this list for the player, so the
     * position the player returns in onActivityResult is an index into this list.
     */
    public ArrayList<Episode> filteredEpisodes;
    /**
     * Rebuilt by updateEpisodeList each time the filter yields episodes, and refreshed after
     * returning from the player.
     */
    public EpisodeAdapter episodeAdapter;
    public DatabaseHelper favoritesManager;
    public AppHelper settingsManager;
    public MultiHolder historyManager;
    /**
     * Set by bindDetails only when name, id, cover and rating are all non-null. When its seriesId
     * is non-empty, the cast loader uses that id ahead of the seriesId field.
     */
    public SeriesItem lastWatched;
    /**
     * Created in onCreate but not shown there. dismissProgressDialog closes it unless the shimmer
     * setting is on, and onDestroy cancels it if it is still showing.
     */
    public ProgressDialog progressDialog;
    public ApiRequest adLoader;
    public RecyclerView episodesRecyclerView;
    public RecyclerView castRecyclerView; 
    
    public int index = 0;
    /**
     * Starts as "0" and is then overwritten from the Intent, where it becomes null if the extra is
     * absent. The cast step treats "0" and empty values as having no usable id.
     */
    public String seriesId = "0";
    public String seriesName = "";
    /**
     * The value "0" means no season filter: updateEpisodeList then copies every episode into
     * filteredEpisodes.
     */
    public String currentSeasonId = "0";
    
    /**
     * Theme placeholder used only for the background cover view, while the poster and backdrop
     * fall back to default_poster.
     */
    public int placeholderRes;
    public String seriesRating = "";
    public String seriesCover = "";
    /**
     * Holds the resolved synopsis so updateEpisodeList can pass it to each new EpisodeAdapter.
     */
    public String overview = "";
    /**
     * Written by bindDetails. It holds either the regex capture from a link or the raw trailer
     * value, and it becomes null when a link does not match the pattern.
     */
    public String trailerKey = "";
    public boolean isTmdb = false;
    public AppCompatRatingBar ratingBar;
    public TextView ratingText;
    /**
     * Its target is read as SharedPreferences to load per-series ratings stored under
     * "series_rating_" followed by the series id.
     */
    public CallbackDispatcher ratingPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same TV check is repeated below to hide the back button, so TV and phone runs differ
        // in both layout and that control.
        final int layoutId = NetworkUtils.isTv(this) ? R.layout.details_series_tv : R.layout.details_series;
        setContentView(layoutId);
        // Forces landscape on every device, not only on TV.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        com.bumptech.glide.c_2.I(this);
        
        // Carregamento do layout e imagens de capa
        try {
            // Each of the three setup blocks re-checks that the activity is still alive and has
            // its own catch. A failure in one block therefore skips only that block and does not
            // stop the later blocks or loadSeriesInfo.
            if (!isFinishing() && !isDestroyed()) {
                com.bumptech.glide.c_2.t(this);
                com.bumptech.glide.c_2.u(this);

                placeholderRes = ThemeHelper.getPlaceholder(this);

                // Shows the theme placeholder in the background view right away, before
                // bindDetails starts loading the real cover.
                ImageView coverView = (ImageView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.img_series_cover_bg);
                if (coverView != null) coverView.setImageResource(placeholderRes);

                // setupButtons later registers a second DetailsSeriesActionListener, with action
                // code 7, on this same back-button id.
                AccessibilityUtils.setClickListener(this, R.id.series_details_back_btn, new DetailsSeriesActionListener(DetailsSeriesActivity.this, 2));

                if (NetworkUtils.isTv(this)) {
                    AccessibilityUtils.setVisibility(this, R.id.series_details_back_btn, View.GONE);
                }

                // getStringExtra gives null for a missing extra. bindDetails and the TV-data
                // branch check name, cover and rating for null before using them.
                seriesId = getIntent().getStringExtra("series_id");
                seriesName = getIntent().getStringExtra("series_name");
                seriesRating = getIntent().getStringExtra("series_rating");
                seriesCover = getIntent().getStringExtra("series_cover");
                isTmdb = getIntent().getBooleanExtra("is_tmdb", false);

                adLoader = new ApiRequest(DetailsSeriesActivity.this);
                favoritesManager = new DatabaseHelper(DetailsSeriesActivity.this);
                settingsManager = new AppHelper(DetailsSeriesActivity.this, 15);
                historyManager = new MultiHolder(DetailsSeriesActivity.this, 16);
                // This second construction, which passes a DetailsSeriesSelectListener, is the
                // instance kept in adLoader and used for the banner below.
                adLoader = new ApiRequest(DetailsSeriesActivity.this, new DetailsSeriesSelectListener(this));

                // Listas
                seasons = new ArrayList();
                episodes = new ArrayList();
                filteredEpisodes = new ArrayList();

                // Diálogo de progresso
                progressDialog = new ProgressDialog(DetailsSeriesActivity.this);

                // Banner
                LinearLayout mainViewContainer = (LinearLayout) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.main_series_view_container);

                // The banner is requested only when the container exists in the chosen layout. Its
                // own try means a banner error cannot abort the rest of the setup.
                if (mainViewContainer != null && adLoader != null) {
                    try {
                        adLoader.loadBanner(mainViewContainer, AppConfig.bannerSeries);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        
        try {
            if (!isFinishing() && !isDestroyed()) {
                // Any of these lookups may return null for the current layout. Later uses of these
                // fields check for null, so a missing view just skips its part of the binding.
                posterImage = (ImageView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.img_series_poster);
                backdropImage = (ImageView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.img_series_backdrop);

                // Campos de texto
                titleText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_series_name);
                infoText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_series_info);
                TextView descriptionText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_series_description);
                TextView overviewText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_series_overview);
                genreChips = (ChipGroup) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.genre_chips);
                ratingValueText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_series_rating);
                airInfoText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_series_air_info);

                // Botões
                MaterialButton playButton = (MaterialButton) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.btn_watch_series);
                favoriteButton = (MaterialButton) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.btn_favorite_series);
                MaterialButton shareButton = (MaterialButton) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.btn_share_series);
                RecyclerView seasonsList = (RecyclerView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.list_seasons);
                castRecyclerView = (RecyclerView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.cast_list);
                RecyclerView castListRelacionados = (RecyclerView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.list_similar_content);
                RecyclerView castListL1 = (RecyclerView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.list_seasons);
                RecyclerView castListEpisodes = (RecyclerView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.list_episodes);
                FloatingActionButton addToFavoritesFab = (FloatingActionButton) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.fab_add_favorite);
                ratingBar = (AppCompatRatingBar) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.rating_bar);
                ratingText = (TextView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.txt_rating_text);  
                // ratingPrefs must exist before bindDetails runs, because bindDetails reads the
                // saved rating through it.
                ratingPrefs = new CallbackDispatcher(DetailsSeriesActivity.this);

                ImageView iconImageView = (ImageView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.series_details_back_btn);
                ImageView titleTextView = (ImageView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.series_details_search_btn);
                ImageView subtitleTextView = (ImageView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.series_details_menu_btn);
                LinearLayout linearLayout = (LinearLayout) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.series_details_action_buttons);
                
                // Setup buttons
                setupButtons();          
            }
        } catch (Exception e) {
            e.getMessage();
        }
        
        try {
            // The episode RecyclerView is found and stored inside the condition, so the layout
            // setup runs only when the view exists.
            if (!isFinishing() && !isDestroyed() && (episodesRecyclerView = (RecyclerView) AccessibilityUtils.findView(DetailsSeriesActivity.this, R.id.list_episodes)) != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                episodesRecyclerView.setLayoutManager(layoutManager);
                // Turns off nested scrolling so the episode list does not scroll separately from
                // its parent container.
                episodesRecyclerView.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        
        // Runs after all three setup blocks, whether or not they succeeded.
        loadSeriesInfo();
    }
    
    /**
     * Without a connection it only shows a toast and the screen keeps its placeholders. With the
     * is_tmdb extra it binds details built from Intent extras at once and clears all season and
     * episode lists. Otherwise it sends a form request to the content service.
     */
    public final void loadSeriesInfo() {
        if (ConnectionUtils.isOnline(DetailsSeriesActivity.this)) {
            if (isTmdb) {
                // Carregar dados do TMDb
                String originalName = getIntent().getStringExtra("tmdb_original_title");
                String overview = getIntent().getStringExtra("tmdb_overview");
                String backdropPath = getIntent().getStringExtra("tmdb_backdrop_url");
                String releaseDate = getIntent().getStringExtra("tmdb_display_date");
                String genreIds = getIntent().getStringExtra("tmdb_genre_ids");
                String formattedRating = getIntent().getStringExtra("tmdb_formatted_rating");
                String mediaType = getIntent().getStringExtra("tmdb_media_type");
                String originalLanguage = getIntent().getStringExtra("tmdb_original_language");
                int voteCount = getIntent().getIntExtra("tmdb_vote_count", DEFAULT_INT);
                double popularity = getIntent().getDoubleExtra("tmdb_popularity", 0.0);
                String sourceActivity = getIntent().getStringExtra("source_activity");
                int selectedPosition = getIntent().getIntExtra("selected_position", DEFAULT_INT);
                int totalItems = getIntent().getIntExtra("total_items", DEFAULT_INT);

                // Tratar valores nulos
                overview = overview != null ? overview : "Sinopse não disponível";
                this.overview = overview;
                String finalTitle = this.seriesName != null ? this.seriesName : "Título não disponível";
                String finalPoster = this.seriesCover != null ? this.seriesCover : "";
                String genre = "Gênero não informado";
                // Genre ids are split on commas and trimmed, and known ids map to names. For
                // example "28, 18" gives "Ação, Drama" and "999" gives "Gênero 999". An empty
                // middle entry, as in "28,,18", adds "Gênero " with no id.
                if (genreIds != null && !genreIds.isEmpty()) {
                    StringBuilder genreBuilder = new StringBuilder();
                    for (String genreId : genreIds.split(",")) {
                        // Adds a separator only before the second and later names, so there is no
                        // leading comma.
                        if (genreBuilder.length() > 0) genreBuilder.append(", ");
                        switch (genreId.trim()) {
                            case "28": genreBuilder.append("Ação"); break;
                            case "12": genreBuilder.append("Aventura"); break;
                            case "16": genreBuilder.append("Animação"); break;
                            case "35": genreBuilder.append("Comédia"); break;
                            case "80": genreBuilder.append("Crime"); break;
                            case "99": genreBuilder.append("Documentário"); break;
                            case "18": genreBuilder.append("Drama"); break;
                            case "14": genreBuilder.append("Fantasia"); break;
                            case "36": genreBuilder.append("História"); break;
                            case "27": genreBuilder.append("Terror"); break;
                            case "10402": genreBuilder.append("Música"); break;
                            case "9648": genreBuilder.append("Mistério"); break;
                            case "10749": genreBuilder.append("Romance"); break;
                            case "878": genreBuilder.append("Ficção Científica"); break;
                            case "10762": genreBuilder.append("Infantil"); break;
                            case "53": genreBuilder.append("Thriller"); break;
                            case "10752": genreBuilder.append("Guerra"); break;
                            case "37": genreBuilder.append("Faroeste"); break;
                            case "10759": genreBuilder.append("Ação e Aventura"); break;
                            case "10765": genreBuilder.append("Ficção Científica e Fantasia"); break;
                            case "10766": genreBuilder.append("Novela"); break;
                            case "10763": genreBuilder.append("Notícias"); break;
                            case "10764": genreBuilder.append("Reality"); break;
                            case "10767": genreBuilder.append("Talk Show"); break;
                            case "10751": genreBuilder.append("Família"); break;
                            case "10768": genreBuilder.append("Guerra e Política"); break;
                            case "10770": genreBuilder.append("Cinema TV"); break;
                            default: genreBuilder.append("Gênero ").append(genreId); break;
                        }
                    }
                    genre = genreBuilder.toString();
                }
                String finalReleaseDate = releaseDate != null ? releaseDate : "Data não disponível";
                // A missing rating becomes "0", which bindDetails then shows as "0/5".
                String finalRating = seriesRating != null ? seriesRating : "0";

                SeriesDetails movieDetails = new SeriesDetails(finalTitle, finalPoster, overview, 
                    genre, finalReleaseDate, finalRating, "");
                
                // This branch has no seasons or episodes, so any later call to updateEpisodeList
                // shows the empty view and playEpisode returns without doing anything.
                seasons.clear();
                episodes.clear();
                filteredEpisodes.clear();

                // Mostrar apenas os detalhes básicos
                bindDetails(movieDetails);
            } else {
                // Carregar dados da API
                OptionsBuilder optionsBuilder = new OptionsBuilder(this, 26);
                // The multipart body carries the action "get_series_info", the series id, and the
                // username and password from AppHelper. ContentTask is built with this body and
                // the options builder and is started with execute().
                MultipartBody apiConfig = MediaHelpers.buildActionBody("get_series_info", "series_id", seriesId, settingsManager.getUsername(), settingsManager.getPassword());
                ContentTask contentService = new ContentTask(this, optionsBuilder, apiConfig);
                contentService.execute();
            }
        } else {
            Toast.makeText(this, getString(R.string.toast_no_connection), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Searches seasons for the entry whose value equals currentSeasonId and plays the first
     * episode of the entry after it. For example, with values "1","2","3" and current "2", it
     * moves to "3", refilters and plays index 0. With current "3", or with a value not in the list
     * such as "0", it shows the all-watched toast.
     */
    public final void playNextSeason() {
        try {
            int currentIndex = -1;

            // Encontrar a temporada atual
            for (int i = 0; i < seasons.size(); i++) {
                // A non-DateFilterKey entry or a null value throws here, and the outer catch ends
                // the method silently.
                if (((DateFilterKey)seasons.get(i)).value.equals(currentSeasonId)) {
                    currentIndex = i;
                    break;
                }
            }
            
            if (currentIndex != -1 && currentIndex < seasons.size() - 1) {
                // Há próxima temporada
                currentSeasonId = ((DateFilterKey)seasons.get(currentIndex + 1)).value;
                
                // The list must be refiltered before playEpisode, because playEpisode copies
                // filteredEpisodes as it is at that moment.
                updateEpisodeList();

                // Reproduzir primeiro episódio da próxima temporada
                if (!filteredEpisodes.isEmpty()) {
                    playEpisode(0);
                } else {
                    Toast.makeText(this, "Próxima temporada não tem episódios disponíveis", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Não há próxima temporada
                Toast.makeText(this, "Você assistiu todos os episódios disponíveis!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * The index is not range-checked here. It is stored in AppConfig.currentEpisodeIndex, and the
     * current season's episodes replace the contents of the shared static AppConfig.episodes list,
     * so the player sees only this season.
     */
    public final void playEpisode(int episodeIndex) {
        // With no filtered episodes nothing starts and no message is shown.
        if (filteredEpisodes.isEmpty()) {
            return;
        }
        
        // Configurar posição atual
        AppConfig.currentEpisodeIndex = episodeIndex;
        
        // Usar a lista atual de episódios filtrados (da temporada atual)
        ArrayList episodeList = AppConfig.episodes;
        if (!episodeList.isEmpty()) {
            episodeList.clear();
        }
        episodeList.addAll(this.filteredEpisodes);
        
        // Configurar tipo de player
        Intent playerIntent = new Intent(DetailsSeriesActivity.this, ExoPlayerActivity.class);
        playerIntent.putExtra("player_type", "episodes");
        
        // Adicionar informações para detecção de próximo capítulo
        playerIntent.putExtra("series_id", seriesId);
        try {
            // A numeric season id such as "2" is sent as 2. A non-numeric id falls back to season
            // 1.
            playerIntent.putExtra("current_season", Integer.parseInt(this.currentSeasonId));
        } catch (NumberFormatException e) {
            // Se não conseguir converter, usar temporada 1 como padrão
            playerIntent.putExtra("current_season", 1);
        }
        
        // Usar startActivityForResult para receber resultado
        startActivityForResult(playerIntent, 101); // 101 = código para voltar do player
    }

    /**
     * When the shimmer setting is TRUE it returns without touching the dialog. A null setting
     * counts as false through Boolean.TRUE.equals, so the dialog is dismissed if showing.
     */
    public final void dismissProgressDialog() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                // Verificar se deve usar shimmer
                Boolean shimmerDetails = settingsManager.getShimmerDetails();
                if (Boolean.TRUE.equals(shimmerDetails)) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * Each control gets a DetailsSeriesActionListener with its own action code. The codes given
     * here for watch, favorite, share, the favorite button, back, search, menu and the action bar
     * container are 3, 4, 5, 6, 7, 8, 0 and 1.
     */
    public final void setupButtons() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                AccessibilityUtils.setClickListener(this, R.id.btn_watch_series, new DetailsSeriesActionListener(this, 3));
                AccessibilityUtils.setClickListener(this, R.id.btn_favorite_series, new DetailsSeriesActionListener(this, 4));
                AccessibilityUtils.setClickListener(this, R.id.btn_share_series, new DetailsSeriesActionListener(this, 5));
                AccessibilityUtils.setClickListener(this, R.id.fab_add_favorite, new DetailsSeriesActionListener(this, 6));
                // Only the rating bar is null-checked here, since its listener is attached
                // directly and not through AccessibilityUtils.
                if (ratingBar != null) {
                    ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(DetailsSeriesActivity.this, 1));
                }
                AccessibilityUtils.setClickListener(this, R.id.series_details_back_btn, new DetailsSeriesActionListener(this, 7));
                AccessibilityUtils.setClickListener(this, R.id.series_details_search_btn, new DetailsSeriesActionListener(this, 8));
                AccessibilityUtils.setClickListener(this, R.id.series_details_menu_btn, new DetailsSeriesActionListener(this, 0));
                AccessibilityUtils.setClickListener(this, R.id.series_details_action_buttons, new DetailsSeriesActionListener(this, 1));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * Fills the screen from one SeriesDetails and returns at once on null. The recent-series step
     * sets lastWatched before the cast step reads it, so that order must be kept.
     */
    public final void bindDetails(SeriesDetails details) {
        if (details == null) return;
        
        // The poster value is loaded into both the backdrop and the poster views.
        String bannerUrl = details.poster;
        String trailerLink = details.trailer;
        
        // Informações básicas
        if (titleText != null) titleText.setText(details.title);
        
        // Configurar botão de favorito (favoritesManager)
        try {
            if (favoriteButton != null && favoritesManager != null && seriesId != null) {
                // The heart icon shows whether seriesId is already in the "fav_series" table, and
                // toggleFavorite keeps it in sync later.
                boolean isFavorite = favoritesManager.hasSeriesStream("fav_series", seriesId);
                if (isFavorite) {
                    favoriteButton.setIconResource(R.drawable.ic_heart_filled);
                } else {
                    favoriteButton.setIconResource(R.drawable.ic_heart);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        
        if (infoText != null) infoText.setText(details.overview);
        if (airInfoText != null) airInfoText.setText(details.releaseDate);
        
        // Informações de rating
        if (ratingValueText != null) {
            try {
                String rating = details.rating;
                // Treats null, empty and the literal text "null" as missing. For example "4.5"
                // shows as "4.5/5" and "null" shows as "N/A".
                if (rating != null && !rating.isEmpty() && !rating.equals("null")) {
                    ratingValueText.setText(rating + "/5");
                } else {
                    ratingValueText.setText("N/A");
                }
            } catch (Exception e) {
                ratingValueText.setText("N/A");
            }
        }
        
        // Configurar gêneros
        if (genreChips != null) {
            try {
                // Clearing first keeps a second bind from duplicating chips. "Ação, Drama" becomes
                // two non-clickable chips, "Ação" and "Drama".
                genreChips.removeAllViews();
                
                String genres = details.genre;
                if (genres != null && !genres.isEmpty() && !genres.equals("null")) {
                    String[] genreArray = genres.split(",");
                    for (String genre : genreArray) {
                        Chip chip = new Chip(this);
                        chip.setText(genre.trim());
                        chip.setClickable(false);
                        genreChips.addView(chip);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Carregando o banner
        if (backdropImage != null) {
            try {
                // Uses the same null, empty and "null" check as the rating. default_poster serves
                // as both the placeholder and the error image.
                if (bannerUrl != null && !bannerUrl.isEmpty() && !bannerUrl.equals("null")) {
                    ImageLoader.getInstance().load(bannerUrl).placeholder(R.drawable.default_poster).error(R.drawable.default_poster).into(backdropImage, null);
                } else {
                    backdropImage.setImageResource(R.drawable.default_poster);
                }
            } catch (Exception e) {
                e.getMessage();
                if (backdropImage != null) backdropImage.setImageResource(R.drawable.default_poster);
            }
        }

        if (posterImage != null) {
            try {
                if (bannerUrl != null && !bannerUrl.isEmpty() && !bannerUrl.equals("null")) {
                    ImageLoader.getInstance().load(bannerUrl).placeholder(R.drawable.default_poster).error(R.drawable.default_poster).into(posterImage, null);
                } else {
                    posterImage.setImageResource(R.drawable.default_poster);
                }
            } catch (Exception e) {
                e.getMessage();
                if (posterImage != null) posterImage.setImageResource(R.drawable.default_poster);
            }
        }
        
        // Configurar imagem de fundo
        String cover = seriesCover;
        ImageView backgroundImageView = (ImageView) AccessibilityUtils.findView(this, R.id.img_series_cover_bg);
        if (backgroundImageView != null) {
            if (cover != null && !cover.isEmpty()) {
                try {
                    ImageLoadCallback callback = new ImageLoadCallback(
                        DetailsSeriesActivity.this, 
                        backgroundImageView, 
                        1
                    );
                    // The callback receives the target view and is also stored as that view's tag,
                    // then passed as the load listener.
                    backgroundImageView.setTag(callback); // Associar callback à ImageView
                    
                    ImageLoader.getInstance().load(cover).placeholder(placeholderRes).listener(callback);
                } catch (Exception e) {
                    backgroundImageView.setImageResource(placeholderRes);
                }
            } else {
                backgroundImageView.setImageResource(placeholderRes);
            }
        }

        // Configurar link do trailer
        if (!trailerLink.isEmpty()) {
            if (trailerLink.contains("https://")) {
                String videoId = null;
                
                Pattern youtubePattern = UrlPatterns.youtubePattern;
                if (!trailerLink.isEmpty()) {
                    Matcher matcher = youtubePattern.matcher(trailerLink);
                    if (matcher.find()) {
                        videoId = matcher.group(1);
                    }
                }
                trailerKey = videoId;
            } else {
                trailerKey = trailerLink;
            }
        }
        
        // Adicionar às séries recentes
        try {
            String seriesIdIs = this.seriesId;
            String seriesNameIs = this.seriesName;
            String seriesCoverIs = this.seriesCover;
            String seriesRatingIs = this.seriesRating;
            
            // The recent entry is written only when all four values and favoritesManager exist.
            // Its size limit comes from the "movie_limit" preference, which defaults to 20, and
            // any error here is ignored.
            if (seriesNameIs != null && seriesIdIs != null && seriesCoverIs != null && seriesRatingIs != null && favoritesManager != null) {
                SeriesItem recentSeriesItem = new SeriesItem(seriesNameIs, seriesIdIs, seriesCoverIs, seriesRatingIs);
                this.lastWatched = recentSeriesItem;
                String tableName = "recent_series";
                int movieSize = ((SharedPreferences) this.settingsManager.prefs).getInt("movie_limit", 20);
                favoritesManager.addRecentSeries(tableName, lastWatched, movieSize);
            }
        } catch (Exception ignored) {
        }
        
        // Configurar avaliação
        if (ratingPrefs != null && ratingBar != null && seriesId != null) {
            // The saved rating is read from a key such as "series_rating_42" for seriesId "42". A
            // blank id keeps 0, which shows the tap-to-rate prompt.
            float savedRating = 0f;
            if (!seriesId.trim().isEmpty()) {
                String ratingKey = "series_rating_" + seriesId;
                savedRating = ((SharedPreferences) ratingPrefs.target).getFloat(ratingKey, 0f);
            }
            ratingBar.setRating(savedRating);
            updateRatingText(savedRating);
        }
        
        // Carregar membros do elenco se a opção estiver ativada
        if (settingsManager == null) {
            if (castRecyclerView != null) {
                castRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // The "ui_cast" preference defaults to true, so the cast list loads unless it has been
            // turned off.
            boolean showCast = ((SharedPreferences) settingsManager.prefs).getBoolean("ui_cast", true);
            
            if (showCast) {
                // Determinar o ID da série correto
                String targetSeriesId = null;
                // Prefers lastWatched's id and otherwise uses seriesId unless that is empty or
                // "0". The check below also rejects a lastWatched id of "0".
                if (lastWatched != null && lastWatched.seriesId != null && !lastWatched.seriesId.isEmpty()) {
                    targetSeriesId = lastWatched.seriesId;
                } else if (seriesId != null && !seriesId.isEmpty() && !"0".equals(seriesId)) {
                    // Se lastWatched não estiver disponível, usar seriesId diretamente
                    targetSeriesId = seriesId;
                }
                
                if (targetSeriesId != null && !targetSeriesId.isEmpty() && !"0".equals(targetSeriesId)) {
                    // The cast request runs through LoadTask with the chosen id.
                    LoadTask loadTask = new LoadTask(DetailsSeriesActivity.this, targetSeriesId);
                    loadTask.execute();
                } else {
                    // Se não houver ID válido, ocultar a lista de elenco
                    if (castRecyclerView != null) {
                        castRecyclerView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Se a opção estiver desativada, ocultar a lista de elenco
                if (castRecyclerView != null) {
                    castRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }	  
	
	/**
	 * Static entry point that receives the activity and a cast list. A null or empty list returns
	 * at once and leaves the list's visibility unchanged. Otherwise it sets a horizontal layout, a
	 * MovieListAdapter whose clicks go through a ClickDispatcher, and makes the list visible.
	 */
	public static void showCast(DetailsSeriesActivity detailsActivity, ArrayList seriesCastList) {
		if (seriesCastList == null || seriesCastList.isEmpty()) {
			return;
		}
		
		if (detailsActivity.castRecyclerView != null) {
			LinearLayoutManager cast = new LinearLayoutManager(detailsActivity, LinearLayoutManager.HORIZONTAL, false);
			detailsActivity.castRecyclerView.setLayoutManager(cast);
            detailsActivity.castRecyclerView.setItemAnimator(new DefaultItemAnimator());
			MovieListAdapter castAdapter = new MovieListAdapter(seriesCastList, new ClickDispatcher(detailsActivity, seriesCastList, 29), 1);
			detailsActivity.castRecyclerView.setAdapter(castAdapter);
			detailsActivity.castRecyclerView.setVisibility(View.VISIBLE);
		}
	}
    
    /**
     * Rebuilds filteredEpisodes for currentSeasonId using string equality on each episode's
     * season. For example, with seasons "1","1","2" and current "1", two episodes remain, while
     * "0" keeps all three. The empty view is shown whenever no episodes remain.
     */
    public final void updateEpisodeList() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                if (episodes != null && !episodes.isEmpty()) {
                    // Clear previous filtered episodes
                    if (!filteredEpisodes.isEmpty()) {
                        filteredEpisodes.clear();
                    }
                    
                    // Filter episodes for current season
                    if (!currentSeasonId.equals("0")) {
                        for (Iterator<Episode> iterator = episodes.iterator(); iterator.hasNext();) {
                            Episode ep = iterator.next();
                            // An episode with a null season throws here, and the catch below
                            // leaves filteredEpisodes partly filled.
                            if (ep.season.equals(currentSeasonId)) {
                                filteredEpisodes.add(ep);
                            }
                        }
                    } else {
                        filteredEpisodes.addAll(episodes);
                    }
                    
                    if (!filteredEpisodes.isEmpty()) {
                        // Create new adapter with filtered episodes
                        episodeAdapter = new EpisodeAdapter(this, filteredEpisodes, seriesCover, overview, new DetailsSeriesSelectListener(this));
                        
                        if (episodesRecyclerView != null) {
                            episodesRecyclerView.setAdapter(episodeAdapter);
                        }
                    } else {
                        // Nenhum episódio encontrado para temporada selecionada
                        if (episodeAdapter != null) {
                            // When the season has no episodes, the existing adapter stays attached
                            // and is only notified.
                            episodeAdapter.notifyDataSetChanged();
                        }
                    }
                    
                    // Update empty view visibility
                    View emptyEpisodesView = AccessibilityUtils.findView(this, R.id.series_empty_view);
                    if (emptyEpisodesView != null) {
                        emptyEpisodesView.setVisibility(filteredEpisodes.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    View emptyEpisodesView = AccessibilityUtils.findView(this, R.id.series_empty_view);
                    if (emptyEpisodesView != null) {
                        emptyEpisodesView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * Checks whether the series is in "fav_series" and then removes it or adds it, updating the
     * heart icon and showing a toast. Adding also asks historyManager for a notice with the series
     * name and "série". Any failure, such as a null favoritesManager, changes nothing and shows no
     * message.
     */
    public final void toggleFavorite() {
        try {
            boolean isFavorite = favoritesManager.hasSeriesStream("fav_series", seriesId);
            
            if (isFavorite) {
                favoritesManager.removeFavSeries(seriesId);
                
                // Update favorite button
                if (favoriteButton != null) {
                    favoriteButton.setIconResource(R.drawable.ic_heart);
                }
                
                Toast.makeText(this, getResources().getString(R.string.fav_removed_series), Toast.LENGTH_SHORT).show();
            } else {
                SeriesItem favSeries = new SeriesItem(seriesName, seriesId, seriesCover, seriesRating);
                // Favorites go through the same addRecentSeries call as the recent list, with
                // table "fav_series" and a limit of DEFAULT_INT.
                favoritesManager.addRecentSeries("fav_series", favSeries, DEFAULT_INT);
                
                // Update favorite button
                if (favoriteButton != null) {
                    favoriteButton.setIconResource(R.drawable.ic_heart_filled);
                }
                
                Toast.makeText(this, getResources().getString(R.string.fav_added_series), Toast.LENGTH_SHORT).show();
                
                // Adicionar aviso de sistema
                if (historyManager != null) {
                    historyManager.showNewContentNotification(seriesName, "série");
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * A positive rating is shown with one decimal in the default locale, so 3.5 gives "Sua
     * avaliação: 3.5 estrelas", or "3,5" where a comma is the decimal mark. Zero or less shows the
     * tap-to-rate prompt.
     */
    public final void updateRatingText(float rating) {
        if (ratingText != null) {
            if (rating > 0) {
                ratingText.setText(String.format(Locale.getDefault(), "Sua avaliação: %.1f estrelas", rating));
            } else {
                ratingText.setText("Toque para avaliar");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the player started by playEpisode are handled, and the episode list is
        // refreshed whatever the result code was.
        if (requestCode == 101) {
            // Voltou do player - verificar se deve continuar para próximo episódio
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean autoPlayNext = data.getBooleanExtra("auto_play_next", false);
                int lastPosition = data.getIntExtra("last_position", -1);

                // Chains playback only when the player asked for it and sent a valid position.
                if (autoPlayNext && lastPosition >= 0) {
                    // Tentar reproduzir próximo episódio
                    try {
                        int currentIndex = lastPosition;

                        // The position is an index into filteredEpisodes. With 5 episodes,
                        // position 2 plays index 3, while position 4 is the last one and moves on
                        // to the next season.
                        if (currentIndex < filteredEpisodes.size() - 1) {
                            // Há próximo episódio na mesma temporada
                            playEpisode(currentIndex + 1);
                        } else {
                            // Último episódio da temporada, tentar próxima temporada
                            playNextSeason();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            
            // Atualizar interface
            if (episodeAdapter != null) {
                episodeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels a showing dialog before destruction so it is not left attached to the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without further checks, Home goes through ThemeHelper.goHome, and
        // other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    ThemeHelper.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
