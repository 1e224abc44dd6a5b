/*
 * Routes a click to one of many screen-specific actions, chosen by the integer actionId fixed at
 * construction. Each branch casts owner and payload to the types it expects, such as an activity,
 * an adapter, a view holder, a preference helper or a string. Where the payload is a holder, the
 * branch reads the clicked row's position at click time. It then saves a preference, moves a
 * selection highlight, updates shared state in AppConfig or AppConfig-like static fields, or
 * starts another activity. The object holds only its three final fields, so one instance can stay
 * attached to a view and fire many times. Any actionId outside 0 to 28 falls to the default
 * branch, which opens a search result.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.BadgeViewHolder;
import app.adapter.CardViewHolder;
import app.adapter.CategoryClickListener;
import app.adapter.ChannelCardHolder;
import app.adapter.CoverHolder;
import app.adapter.DetailViewHolder;
import app.adapter.EpisodeAdapter;
import app.adapter.EpisodeHolder;
import app.adapter.EpisodeHolder2;
import app.adapter.ExtendedCardViewHolder;
import app.adapter.GenericListAdapter;
import app.adapter.IconRowViewHolder;
import app.adapter.IconTitleViewHolder;
import app.adapter.ImageHolder;
import app.adapter.ImageListAdapter;
import app.adapter.ImageOverlayViewHolder;
import app.adapter.IndexCallback;
import app.adapter.InfoCardHolder;
import app.adapter.ItemClickListener;
import app.adapter.ItemListAdapter;
import app.adapter.ItemSelectionListener;
import app.adapter.LabelHolder;
import app.adapter.MediaCardAdapter;
import app.adapter.MovieListAdapter;
import app.adapter.PosterListAdapter;
import app.adapter.PosterViewHolder;
import app.adapter.RadioViewHolder;
import app.adapter.RowAdapter;
import app.adapter.SearchAdapter;
import app.adapter.SearchResultsAdapter;
import app.adapter.SimpleHolder;
import app.adapter.TitleViewHolder;
import app.config.AppConfig;
import app.data.ApiRequest;
import app.dialog.DialogClickListener;
import app.dialog.Dialogs;
import app.handlers.ActivityHandler;
import json.JsonArrayFactory;
import androidx.core.content.ContextCompat;
import app.model.ArchiveEpgEntry;
import app.model.Channel;
import app.model.DateFilterKey;
import app.model.DnsEntry;
import model.DownloadEntry;
import app.model.Episode;
import model.FilterItem;
import app.model.ImageEntry;
import app.model.ListItem;
import app.model.MovieItem;
import model.SelectOption;
import app.model.Option;
import app.model.SettingItem;
import app.models.CastMember;
import app.model.SeriesItem;
import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.support.MultiHolder;
import views.AccessibilityUtils;
import app.utils.MediaHelpers;

import telmedor.pro.R;
import telmedor.pro.activity.AddPlaylistActivity;
import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import telmedor.pro.activity.GalleryActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.RadioActivity;
import telmedor.pro.activity.SearchActivity;
import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.SettingClearDataActivity;
import telmedor.pro.activity.SettingFormatActivity;
import telmedor.pro.activity.SettingMultiScreenActivity;
import telmedor.pro.activity.SettingPlayerActivity;
import telmedor.pro.activity.SettingTimeFormatActivity;
import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.UsersListActivity;
import telmedor.pro.activity.WebActivityTeste;

/**
 * Construction and click time must agree. onClick casts owner and payload without checking, so if
 * the arguments do not match the branch chosen by actionId, the click ends in a
 * ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch of onClick. The SearchAdapter constructor forces it to 26, and case 16
     * reads this field on another dispatcher to tell a movie screen from a series screen.
     */
    public final int actionId;
    /**
     * The object that owns the action, usually an activity or an adapter; each branch casts it to
     * its own type.
     */
    public final Object owner;
    /**
     * Branch-specific data: a view, a preference helper, a string, a list item or the clicked view
     * holder, from which the row position is read when the click happens.
     */
    public final Object payload;

    // Clique padrão
    public ClickDispatcher(Object owner, Object payload, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.payload = payload;
    }

    // Clique com ListItem (ex: sugestões de busca)
    public ClickDispatcher(SearchAdapter adapter, ListItem item, int unused) {
        this.actionId = 26;
        this.owner = adapter;
        this.payload = item;
    }

    // Clique com ViewHolder genérico
    public ClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter owner, Serializable ignored, RecyclerView.ViewHolder holder, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.payload = holder;
    }

    @Override
    public final void onClick(View view) {
        // Shared by case 12, case 19 and the default branch, each of which assigns it before use.
        Intent intent;
        switch (this.actionId) {
            case 0: {
                // Removes the payload view from its parent ViewGroup, then finishes the player
                // activity. The payload must be a view whose parent is a ViewGroup, or the cast or
                // removeView fails.
                ExoPlayerActivity activity = (ExoPlayerActivity) this.owner;
                View subTrack = (View) this.payload;
                ((ViewGroup) subTrack.getParent()).removeView(subTrack);
                activity.finish();
                return;
            }
            case 1: {
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity) this.owner;
                ((AppHelper) this.payload).setLiveFormat(settingFormatActivity.formatChoice);
                // Same pattern as cases 2 to 4: hide the overlay, show the saved layout, then post
                // an ActionRunnable with this screen's code to run 500 ms later.
                settingFormatActivity.findViewById(R.id.overlayContainer).setVisibility(View.GONE);
                settingFormatActivity.findViewById(R.id.saveSuccessLayout).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(settingFormatActivity, 14), 500L);
                return;
            }
            case 2: {
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) this.owner;
                CheckBox screenCheckBox = (CheckBox) this.payload;
                AppHelper prefs = multiScreenActivity.prefs;
                // Stores the checkbox state under is_screen. apply updates the in-memory
                // preferences at once and writes to disk later.
                boolean checked = screenCheckBox.isChecked();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                editor.putBoolean("is_screen", checked);
                editor.apply();
                multiScreenActivity.findViewById(R.id.overlayContainer).setVisibility(View.GONE);
                multiScreenActivity.findViewById(R.id.saveSuccessLayout).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(multiScreenActivity, 16), 500L);
                return;
            }
            case 3: {
                SettingPlayerActivity settingPlayerActivity = (SettingPlayerActivity) this.owner;
                AppHelper playerPrefs = (AppHelper) this.payload;
                // Reads the flag the activity kept while the user toggled options; only this click
                // stores it, under hardware_decoding.
                boolean hardwareDecoding = settingPlayerActivity.hardwareDecoding;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) playerPrefs.editor;
                editor.putBoolean("hardware_decoding", hardwareDecoding);
                editor.apply();
                settingPlayerActivity.findViewById(R.id.overlayContainer).setVisibility(View.GONE);
                settingPlayerActivity.findViewById(R.id.saveSuccessLayout).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(settingPlayerActivity, 18), 500L);
                return;
            }
            case 4: {
                SettingTimeFormatActivity timeFormatActivity = (SettingTimeFormatActivity) this.owner;
                AppHelper timePrefs = (AppHelper) this.payload;
                // Stores true under time_format when the activity's use24HourFormat is set, false
                // otherwise, then follows the same overlay and delayed-runnable steps.
                boolean use24HourFormat = timeFormatActivity.use24HourFormat;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) timePrefs.editor;
                editor.putBoolean("time_format", use24HourFormat);
                editor.apply();
                timeFormatActivity.findViewById(R.id.overlayContainer).setVisibility(View.GONE);
                timeFormatActivity.findViewById(R.id.saveSuccessLayout).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(timeFormatActivity, 19), 500L);
                return;
            }
            case 5: {
                SignInActivity signInActivity = (SignInActivity) this.owner;
                // The payload is the link for the QR code on the sign-in screen. A null or blank
                // link, an invalid link and an exception all end in the same toast.
                String baseUrl = (String) this.payload;
                String androidId = signInActivity.androidId;
                boolean success1 = false;

                try {
                    if (baseUrl != null && !baseUrl.trim().isEmpty()) {
                        String finalUrl;

                        // Links that contain neither 'whatsapp' nor 'wa.me' get the device id in a
                        // data parameter; the others get it in a text parameter. In both cases a
                        // null or blank id leaves the base link unchanged.
                        if (!baseUrl.contains("whatsapp") && !baseUrl.contains("wa.me")) {
                            if (androidId != null && !androidId.trim().isEmpty()) {
                                // Keeps only letters, digits, whitespace and colons before
                                // encoding. For example, ' ab-12 cd ' trims to 'ab-12 cd', drops
                                // the hyphen to give 'ab12 cd', and Uri.encode turns that into
                                // 'ab12%20cd'.
                                String cleanAndroidId = androidId.trim().replaceAll("[^a-zA-Z0-9\\s:]", "");
                                String encodedId = Uri.encode(cleanAndroidId);

                                // Chooses the separator by whether a query already exists: a base
                                // with '?' gets '&data=', and one without gets '?data='.
                                if (baseUrl.contains("?")) {
                                    finalUrl = baseUrl + "&data=" + encodedId;
                                } else {
                                    finalUrl = baseUrl + "?data=" + encodedId;
                                }
                            } else {
                                finalUrl = baseUrl;
                            }
                        } else if (androidId != null && !androidId.trim().isEmpty()) {
                            String cleanAndroidId = androidId.trim().replaceAll("[^a-zA-Z0-9\\s:]", "");
                            String encodedId = Uri.encode(cleanAndroidId);

                            if (baseUrl.contains("?")) {
                                finalUrl = baseUrl + "&text=" + encodedId;
                            } else {
                                finalUrl = baseUrl + "?text=" + encodedId;
                            }
                        } else {
                            finalUrl = baseUrl;
                        }

                        // The full link must match Patterns.WEB_URL before an ACTION_VIEW intent
                        // is sent. A link that fails is logged and a toast is shown instead.
                        boolean isValid = finalUrl != null && !finalUrl.trim().isEmpty()
                                && Patterns.WEB_URL.matcher(finalUrl.trim()).matches();

                        if (isValid) {
                            Intent activity = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                            signInActivity.startActivity(activity);
                            success1 = true;
                        } else {
                            Log.w("URLValidator", "URL inválida: " + finalUrl);
                            Toast.makeText(signInActivity, "Link do QR Code não disponível", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Log.w("URLValidator", "URL base é nula ou vazia");
                        Toast.makeText(signInActivity, "Link do QR Code não disponível", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // startActivity throws ActivityNotFoundException when no app can open the
                    // link. That, and any other exception, ends in the same toast.
                    Log.e("URLValidator", "Erro ao abrir URL: " + e.getMessage(), e);
                    Toast.makeText(signInActivity, "Link do QR Code não disponível", Toast.LENGTH_SHORT).show();
                }

                // success1 becomes true only after startActivity returns, so every failure path
                // also leaves a warning under the SignInActivity tag.
                if (!success1) {
                    Log.w("SignInActivity", "Falha ao abrir link do QR Code: " + baseUrl);
                }

                return;
            }
            case 6: {
                SignInActivity signInActivity2 = (SignInActivity) this.owner;
                // The shared flag is flipped first, so the icon and the transformation below both
                // follow the new state. When the password becomes visible, the icon turns to
                // visibility_off and the text is shown plainly.
                signInActivity2.passwordVisible = !signInActivity2.passwordVisible;
                ((ImageView) this.payload).setImageResource(signInActivity2.passwordVisible ?
                        R.drawable.visibility_off : R.drawable.visibility_on);
                TextView editText = signInActivity2.thirdInput;
                // When thirdInput is null, only the flag and the icon change.
                if (editText != null) {
                    editText.setTransformationMethod(signInActivity2.passwordVisible ?
                            HideReturnsTransformationMethod.getInstance() :
                            PasswordTransformationMethod.getInstance());
                }
                return;
            }
            case 7: {
                SearchAdapter adapter = (SearchAdapter) this.owner;
                DetailViewHolder holder = (DetailViewHolder) this.payload;
                // adapter.payload must be an EpgActivityRef that leads to the CatchUpEpgActivity
                // whose helper, streamId and filteredEntries build the link.
                EpgActivityRef callback = (EpgActivityRef) adapter.payload;
                ArchiveEpgEntry entry = (ArchiveEpgEntry) ((List) adapter.context).get(holder.getAbsoluteAdapterPosition());

                int position = holder.getAbsoluteAdapterPosition();
                CatchUpEpgActivity activity = callback.activity;
                // The adapter position indexes the day's list that the adapter shows. Only entries
                // with archive == 1 can be played. Clicks on other entries do nothing.
                if (((ArchiveEpgEntry) activity.filteredEntries.get(position)).archive == 1) {
                    ArchiveEpgEntry epgData = (ArchiveEpgEntry) activity.filteredEntries.get(position);

                    try {
                        String archiveUrl;
                        // All three formats use the default locale and time zone: the EPG text
                        // format for parsing, a timeshift format with a colon between date and
                        // time, and a time-only format.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat timeshiftFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        // A ParseException from either date jumps to the catch below, which shows
                        // the error toast and plays nothing.
                        Date startDate = inputFormat.parse(epgData.start);
                        Date endDate = inputFormat.parse(epgData.end);

                        if (startDate != null && endDate != null) {
                            String startTime = durationFormat.format(startDate);
                            String endTime = durationFormat.format(endDate);
                            // Parsing and formatting share the default time zone, so the start
                            // keeps its wall-clock fields and only the space after the date
                            // becomes a colon.
                            String formattedStartTime = timeshiftFormat.format(startDate);
                            // The time-of-day strings are parsed again only as a check; the
                            // duration below uses the full dates.
                            Date startTimeParsed = durationFormat.parse(startTime);
                            Date endTimeParsed = durationFormat.parse(endTime);

                            // Integer division drops partial minutes, so 90 seconds gives '1', and
                            // an end earlier than the start gives a negative count.
                            if (startTimeParsed != null && endTimeParsed != null) {
                                // The difference of the full dates, so a programme that ends after
                                // midnight keeps its length. For example, start 22:55:00 and end
                                // 00:10:00 the next day give 4,500,000 ms, which is "75" minutes.
                                String durationInMinutes = String.valueOf((endDate.getTime() -
                                        startDate.getTime()) / (60 * 1000));
                                // The result of buildUrl("") is the prefix for the timeshift path.
                                // User name and password are URL-encoded, while the stream id,
                                // start and duration are appended as they are.
                                String builtBaseUrl = activity.helper.buildUrl("");
                                archiveUrl = builtBaseUrl + "streaming/timeshift.php?username=" +
                                        Uri.encode(activity.helper.getUsername()) +
                                        "&password=" + Uri.encode(activity.helper.getPassword()) +
                                        "&stream=" + activity.streamId +
                                        "&start=" + formattedStartTime +
                                        "&duration=" + durationInMinutes;

                                // Opens the player in single mode with the title converted by
                                // JsonArrayFactory.toText and the built timeshift link.
                                Intent mainActivity = new Intent(activity, ExoPlayerActivity.class);
                                mainActivity.putExtra("player_type", "single");
                                mainActivity.putExtra("video_name", JsonArrayFactory.toText(epgData.title));
                                mainActivity.putExtra("video_url", archiveUrl);
                                activity.startActivity(mainActivity);
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "Unexpected error", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                return;
            }
            case 8: {
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.owner;
                FilterItem filterItem = (FilterItem) this.payload;
                CategoryClickListener categoryClickListener = itemListAdapter.callback;
                String filterName = filterItem.name;
                // Finds the first row whose name equals the clicked item's name and reports its
                // index, or -1 when no row matches. filterName must not be null, since equals is
                // called on it. With names [All, News, News], a click on either News reports 1.
                int i = -1;

                List<FilterItem> filterItems = itemListAdapter.items;
                for (int j = 0; j < filterItems.size(); ++j) {
                    String filterItemName = ((FilterItem) filterItems.get(j)).name;
                    if (filterName.equals(filterItemName)) {
                        i = j;
                        break;
                    }
                }

                categoryClickListener.onItemClick(i);
                return;
            }
            case 9: {
                GenericListAdapter adapter2 = (GenericListAdapter) this.owner;
                CoverHolder holder1 = (CoverHolder) this.payload;
                IndexCallback listener = (IndexCallback) adapter2.listener;
                Channel channel = (Channel) adapter2.items.get(holder1.getAbsoluteAdapterPosition());
                // The listener receives the holder's current position, not the Channel, and must
                // map the index itself.
                listener.onItemClick(holder1.getAbsoluteAdapterPosition());
                return;
            }
            case 10: {
                RowAdapter rowAdapter = (RowAdapter) this.owner;
                EpisodeHolder2 holder2 = (EpisodeHolder2) this.payload;
                int previousIndex = AppConfig.currentIndex;
                try {
                    // The cast is inside the try, so a listener of another type also ends in the
                    // toast rather than a crash. In that case the stored index was never changed.
                    ControllerVisibilityHandler callback2 = (ControllerVisibilityHandler) rowAdapter.listener;
                    int position = holder2.getAbsoluteAdapterPosition();
                    ExoPlayerLiveActivity playerActivity = callback2.activity;
                    // The chosen channel is stored globally before playback is prepared. The
                    // highlight moves only after preparation returns. If anything throws, the
                    // stored index is restored, an error is shown and the highlight stays where
                    // it was.
                    AppConfig.currentIndex = position;
                    playerActivity.preparePlayback();
                    rowAdapter.selectedPosition = holder2.getAbsoluteAdapterPosition();
                    rowAdapter.notifyDataSetChanged();

                } catch (Exception ex) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
                    AppConfig.currentIndex = previousIndex;
                    Log.e("ClickDispatcher", "Erro ao preparar canal", ex);
                    Toast.makeText(view.getContext(), "Unexpected error", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 11: {
                MovieListAdapter movieListAdapter = (MovieListAdapter)this.owner;
                SimpleHolder simpleHolder = (SimpleHolder)this.payload;
                CallbackAdapter callbackAdapter = (CallbackAdapter)movieListAdapter.extra;
                // The clicked position indexes the activity's options list, so that list must be
                // in the same order as the adapter's rows.
                int clickedPosition = simpleHolder.getAbsoluteAdapterPosition();
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity)callbackAdapter.target;
                SettingItem selectedOption = (SettingItem)settingClearDataActivity.options.get(clickedPosition);
                String title = selectedOption.title;

                if (title != null) {
                    String currentTitle;
                    // Each row is recognised by comparing its title with a localized string, so
                    // the titles in options must come from the same resources. The Boolean flag
                    // that matches a row blocks a second clear while one is running. The flag is
                    // set before runClearTask is called.
                    if (title.equals(settingClearDataActivity.getResources().getString(2132017402))) {
                        currentTitle = "recent_live";
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearingImages)) {
                            NetworkUtils.showMessage(settingClearDataActivity, 3, settingClearDataActivity.getResources().getString(2132017222));
                        } else {
                            settingClearDataActivity.clearingImages = Boolean.TRUE;
                            settingClearDataActivity.runClearTask(currentTitle, settingClearDataActivity.getResources().getString(2132017402));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(2132017407))) {
                        currentTitle = "recent_movie";
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearingCookies)) {
                            NetworkUtils.showMessage(settingClearDataActivity, 3, settingClearDataActivity.getResources().getString(2132017222));
                        } else {
                            settingClearDataActivity.clearingCookies = Boolean.TRUE;
                            settingClearDataActivity.runClearTask(currentTitle, settingClearDataActivity.getResources().getString(2132017407));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(2132017411))) {
                        currentTitle = "recent_series";
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearingHistory)) {
                            NetworkUtils.showMessage(settingClearDataActivity, 3, settingClearDataActivity.getResources().getString(2132017222));
                        } else {
                            settingClearDataActivity.clearingHistory = Boolean.TRUE;
                            settingClearDataActivity.runClearTask(currentTitle, settingClearDataActivity.getResources().getString(2132017411));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(2132017409))) {
                        currentTitle = "movie_seek";
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearingPlaylists)) {
                            NetworkUtils.showMessage(settingClearDataActivity, 3, settingClearDataActivity.getResources().getString(2132017222));
                        } else {
                            settingClearDataActivity.clearingPlaylists = Boolean.TRUE;
                            settingClearDataActivity.runClearTask(currentTitle, settingClearDataActivity.getResources().getString(2132017409));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(2132017408))) {
                        currentTitle = "epi_seek";
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearingSearch)) {
                            NetworkUtils.showMessage(settingClearDataActivity, 3, settingClearDataActivity.getResources().getString(2132017222));
                        } else {
                            settingClearDataActivity.clearingSearch = Boolean.TRUE;
                            settingClearDataActivity.runClearTask(currentTitle, settingClearDataActivity.getResources().getString(2132017408));
                        }
                    } else if (settingClearDataActivity.cacheSize.equals("0 MB")) {
                        NetworkUtils.showMessage(settingClearDataActivity, 3, settingClearDataActivity.getResources().getString(2132017222));
                    } else {
                        (new ActivityLoadTask(settingClearDataActivity, 7)).execute();
                    }
                }
                return;
            }
            case 12: {
                PosterListAdapter posterListAdapter = (PosterListAdapter) this.owner;
                PosterViewHolder posterViewHolder = (PosterViewHolder) this.payload;
                ActivityHandler listener3 = (ActivityHandler) posterListAdapter.listener;
                DownloadEntry rawData = (DownloadEntry) posterListAdapter.items.get(posterViewHolder.getAbsoluteAdapterPosition());
                int adapterPosition = posterViewHolder.getAbsoluteAdapterPosition();
                DownloadActivity activity1 = (DownloadActivity) listener3.activity;
                // Plays the download at the clicked position from the activity's downloads list,
                // passing its name and path with player_type 'download'. That list must match the
                // adapter's order.
                intent = new Intent(activity1, ExoPlayerActivity.class);
                intent.putExtra("player_type", "download");
                intent.putExtra("video_name", ((DownloadEntry)activity1.downloads.get(adapterPosition)).name);
                intent.putExtra("video_url", ((DownloadEntry)activity1.downloads.get(adapterPosition)).path);
                activity1.startActivity(intent);
                return;
            }
            case 13: {
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                EpisodeHolder episodeHolder = (EpisodeHolder) this.payload;
                DetailsSeriesSelectListener episodeSelectListener = episodeAdapter.clickListener;
                Episode episode = (Episode) episodeAdapter.episodes.get(episodeHolder.getAbsoluteAdapterPosition());
                int adapterPos = episodeHolder.getAbsoluteAdapterPosition();
                DetailsSeriesActivity detailsSeriesActivity = episodeSelectListener.activity;
                // Nothing is played while the activity is finishing or already destroyed. With an
                // adLoader the click goes through it, and its listener plays the episode.
                if (!detailsSeriesActivity.isFinishing() && !detailsSeriesActivity.isDestroyed()) {
                    ApiRequest request = detailsSeriesActivity.adLoader;
                    if (request != null) {
                        // request.select receives the same position that playEpisode would get
                        // without a loader.
                        request.select(adapterPos);
                    } else {
                        detailsSeriesActivity.playEpisode(adapterPos);
                    }
                }

                return;
            }
            case 14: {
                RowAdapter rowAdapter1 = (RowAdapter) this.owner;
                InfoCardHolder episodeHolder1 = (InfoCardHolder) this.payload;
                int previousEpisodeIndex = AppConfig.currentEpisodeIndex;
                try {
                    // As in case 10, the cast sits inside the try, so a wrong listener type is
                    // reported by the toast. The index is written only after the cast succeeds.
                    PlayerControllerVisibilityListener callback1 = (PlayerControllerVisibilityListener) rowAdapter1.listener;
                    int position = episodeHolder1.getAbsoluteAdapterPosition();
                    ExoPlayerActivity exoPlayerActivity = callback1.activity;
                    // The row is stored globally before playback starts. The highlight moves only
                    // when startPlayback returns normally. On an exception the stored row is
                    // restored and an error is shown.
                    AppConfig.currentEpisodeIndex = position;
                    exoPlayerActivity.startPlayback();
                    rowAdapter1.selectedPosition = episodeHolder1.getAbsoluteAdapterPosition();
                    rowAdapter1.notifyDataSetChanged();
                } catch (Exception ex) {
                    AppConfig.currentEpisodeIndex = previousEpisodeIndex;
                    Log.e("ClickDispatcher", "Erro ao iniciar episódio", ex);
                    Toast.makeText(view.getContext(), "Unexpected error", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 15: {
                MediaCardAdapter mediaCardAdapter = (MediaCardAdapter) this.owner;
                ChannelCardHolder holder3 = (ChannelCardHolder) this.payload;
                ItemClickListener listener4 = (ItemClickListener)mediaCardAdapter.listener;
                MovieItem item = (MovieItem) mediaCardAdapter.items.get(holder3.getAbsoluteAdapterPosition());
                // Passes the current position to ItemClickListener, which must resolve the row
                // itself.
                listener4.onItemClick(holder3.getAbsoluteAdapterPosition());
                return;
            }
            case 16: {
                MovieListAdapter movieListAdapter1 = (MovieListAdapter)this.owner;
                CardViewHolder cardViewHolder = (CardViewHolder)this.payload;
                // The adapter's extra is another ClickDispatcher used only as a holder: its owner
                // is the details activity and its payload the cast list. Its onClick is not called
                // here.
                ClickDispatcher actionHolder = (ClickDispatcher)movieListAdapter1.extra;
                CastMember programItem = (CastMember)movieListAdapter1.items.get(cardViewHolder.getAbsoluteAdapterPosition());
                int adapterPosition1 = cardViewHolder.getAbsoluteAdapterPosition();
                // actionId 28 on that holder means a DetailsMovieActivity owner; any other value
                // is treated as DetailsSeriesActivity. Either way, a short toast shows the name of
                // the cast member at the clicked position.
                switch (actionHolder.actionId) {
                    case 28:
                        DetailsMovieActivity movieActivity = (DetailsMovieActivity)actionHolder.owner;
                        ArrayList<CastMember> movieItemList = (ArrayList<CastMember>)actionHolder.payload;
                        Toast.makeText(movieActivity, ((CastMember)movieItemList.get(adapterPosition1)).name, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity)actionHolder.owner;
                        ArrayList<CastMember> seriesItemList = (ArrayList<CastMember>)actionHolder.payload;
                        Toast.makeText(seriesActivity, ((CastMember)seriesItemList.get(adapterPosition1)).name, Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 17: {
                ImageListAdapter imageListAdapter = (ImageListAdapter)this.owner;
                ImageOverlayViewHolder imageOverlayViewHolder = (ImageOverlayViewHolder)this.payload;
                CallbackAdapter callbackAdapter1 = (CallbackAdapter)imageListAdapter.listener;
                Channel channel1 = (Channel)imageListAdapter.items.get(imageOverlayViewHolder.getAbsoluteAdapterPosition());
                int position = imageOverlayViewHolder.getAbsoluteAdapterPosition();
                RadioActivity radioActivity = (RadioActivity)callbackAdapter1.target;
                // The index is set and the global channel list is replaced with the radio screen's
                // list before playCurrentChannel is called, so the index refers to the new list.
                // For example, clicking the third station stores 2 and copies every station into
                // AppConfig.channels.
                AppConfig.currentIndex = position;
                if (!AppConfig.channels.isEmpty()) {
                    AppConfig.channels.clear();
                }

                AppConfig.channels.addAll(radioActivity.channels);
                radioActivity.playCurrentChannel();

                return;
            }
            case 18: {
                GenericListAdapter genericListAdapter = (GenericListAdapter) this.owner;
                // Only the highlight changes. notifyDataSetChanged redraws every row, so both the
                // old and the new choice update.
                RadioViewHolder holder2 = (RadioViewHolder) this.payload;
                // The highlight is stored as the clicked option's value, which the adapter compares
                // with each row's Option.value.
                genericListAdapter.selectedPosition = ((Option) ((ArrayList<Option>) genericListAdapter.items).get(holder2.getAbsoluteAdapterPosition())).value;
                genericListAdapter.notifyDataSetChanged();
                return;
            }
            case 19: {
                MovieListAdapter movieListAdapter2 = (MovieListAdapter)this.owner;
                IconTitleViewHolder movieViewHolder = (IconTitleViewHolder)this.payload;
                MultiHolder multiHolder = (MultiHolder)movieListAdapter2.extra;
                MovieItem movieItem = (MovieItem)movieListAdapter2.items.get(movieViewHolder.getAbsoluteAdapterPosition());
                int position = movieViewHolder.getAbsoluteAdapterPosition();
                DetailsMovieActivity activity2 = (DetailsMovieActivity)multiHolder.second;
                // Opens a new DetailsMovieActivity for the related movie at the clicked position,
                // passing only its stream_id. The id comes from multiHolder.first, which must be
                // in the adapter's order.
                intent = new Intent(activity2, DetailsMovieActivity.class);
                intent.putExtra("stream_id", ((MovieItem)((ArrayList<MovieItem>)multiHolder.first).get(position)).streamId);
                activity2.startActivity(intent);
                return;
            }
            case 20: {
                RowAdapter rowAdapter2 = (RowAdapter)this.owner;
                TitleViewHolder episodeViewHolder = (TitleViewHolder)this.payload;
                List<DateFilterKey> seasonList = (List<DateFilterKey>) rowAdapter2.items;
                // A season whose value is '0' cannot be selected: the click returns before the
                // highlight moves.
                if ((seasonList.get(episodeViewHolder.getAbsoluteAdapterPosition())).value.equals("0")) return;

                DetailsSeriesSelectListener selectListener = (DetailsSeriesSelectListener) rowAdapter2.listener;
                DateFilterKey selectedSeason = seasonList.get(episodeViewHolder.getAbsoluteAdapterPosition());
                int selectedPosition = episodeViewHolder.getAbsoluteAdapterPosition();

                DetailsSeriesActivity seriesActivity = selectListener.activity;
                // While the screen is finishing or destroyed, only the highlight moves and no
                // episodes are loaded.
                if (seriesActivity.isFinishing() || seriesActivity.isDestroyed()) {
                    rowAdapter2.selectedPosition = episodeViewHolder.getAbsoluteAdapterPosition();
                    rowAdapter2.notifyDataSetChanged();
                    return;
                }
                // The season id comes from the activity's seasons list at the adapter position and
                // is set before updateEpisodeList, so that call sees the new season. The highlight
                // moves afterwards.
                seriesActivity.currentSeasonId = ((DateFilterKey) seriesActivity.seasons.get(selectedPosition)).value;
                seriesActivity.updateEpisodeList();

                rowAdapter2.selectedPosition = episodeViewHolder.getAbsoluteAdapterPosition();
                rowAdapter2.notifyDataSetChanged();

                return;
            }
            case 21: {
                MovieListAdapter movieListAdapter3 = (MovieListAdapter)this.owner;
                BadgeViewHolder badgeViewHolder = (BadgeViewHolder)this.payload;
                DataTask itemListCallback = (DataTask)movieListAdapter3.extra;
                SelectOption navItem = (SelectOption)((ArrayList<SelectOption>)movieListAdapter3.items).get(badgeViewHolder.getAbsoluteAdapterPosition());
                int position = badgeViewHolder.getAbsoluteAdapterPosition();
                // The adapter's extra is a DataTask whose target is the selector screen and whose
                // source is the option list read by position.
                SelectPlayerActivity playerActivity1 = (SelectPlayerActivity)itemListCallback.target;
                ArrayList<SelectOption> navItems = (ArrayList<SelectOption>)itemListCallback.source;
                // The stored language index is read once here and becomes the preselected row if
                // the language dialog opens.
                int languageIndex = SelectPlayerActivity.initialLanguageIndex;
                String optionTitle = ((SelectOption)navItems.get(position)).title;
                if (optionTitle == null) {
                    return;
                }

                Intent intent2;
                // Each option is recognised by comparing its title with a localized string, so
                // titles must come from the same resources. A title that matches none of them does
                // nothing.
                if (optionTitle.equals(playerActivity1.getString(R.string.xtream_codes))) {
                    intent2 = new Intent(playerActivity1, SignInActivity.class);
                    // Options leading to a sign-in or setup screen open it with
                    // FLAG_ACTIVITY_CLEAR_TOP and finish this selector, so pressing back does not
                    // return here.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The from extra is 'xtream' here and 'stream' for the next option; the other
                    // screens opened this way get an empty string.
                    intent2.putExtra("from", "xtream");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.stream_url))) {
                    intent2 = new Intent(playerActivity1, SignInActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "stream");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.m3u_playlist))) {
                    intent2 = new Intent(playerActivity1, AddPlaylistActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.sign_in_device))) {
                    intent2 = new Intent(playerActivity1, SignInDeviceActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.single_url))) {
                    intent2 = new Intent(playerActivity1, AddSingleURLActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.switch_users))) {
                    intent2 = new Intent(playerActivity1, UsersListActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.watch_downloaded))) {
                    // Downloads open on top without finishing the selector, so pressing back
                    // returns to this list.
                    intent2 = new Intent(playerActivity1, DownloadActivity.class);
                    playerActivity1.startActivity(intent2);
                } else if (optionTitle.equals(playerActivity1.getString(R.string.watch_local_file))) {
                    new CallbackHandler(playerActivity1);

                    // Salvar login type como "videos"
                    SharedPreferences sharedPreferences = playerActivity1.getSharedPreferences(
                            "telmedor.pro_sp_gwtmplayer",
                            Context.MODE_PRIVATE
                    );

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("login_type", "videos");
                    editor.apply();

                    // Navegar para LocalStorage
                    intent2 = new Intent(playerActivity1, LocalStorageActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.sign_in_code))) {
                    intent2 = new Intent(playerActivity1, SignInCodeActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "");
                    playerActivity1.startActivity(intent2);
                    playerActivity1.finish();
                } else if (optionTitle.equals(playerActivity1.getString(R.string.tv_player))) {
                    intent2 = new Intent(Intent.ACTION_VIEW);
                    // The view data is the stored URL followed by ' Meu Id: ' and the device id;
                    // Uri.parse keeps that text as given.
                    intent2.setData(Uri.parse(playerActivity1.playerUrl + " Meu Id: " + playerActivity1.deviceId));
                    playerActivity1.startActivity(intent2);
                } else if (optionTitle.equals(playerActivity1.getString(R.string.adicionar_ao_epg))) {
                    intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse(playerActivity1.epgUrl + " Meu Id: " + playerActivity1.deviceId));
                    playerActivity1.startActivity(intent2);
                } else if (optionTitle.equals(playerActivity1.getString(R.string.meu_portal))) {
                    intent2 = new Intent(playerActivity1, WebActivityTeste.class);
                    // The portal link is portalUrl with the device id appended directly, with no
                    // separator; the page title comes from resources.
                    intent2.putExtra("web_url", playerActivity1.portalUrl+playerActivity1.deviceId);
                    intent2.putExtra("page_title",
                            playerActivity1.getResources().getString(R.string.web_activity_page));
                    ContextCompat.startActivity(playerActivity1, intent2, null);
                } else if (optionTitle.equals(playerActivity1.getString(R.string.language))) {
                    // The list's last choice is shared with the confirm button through one array.
                    int[] selection = new int[] { languageIndex };
                    // The dialog opens with the stored row checked. Confirming without tapping
                    // another row leaves selection[0] at that stored index.
                    new AlertDialog.Builder(playerActivity1)
                            .setTitle(R.string.language)
                            .setSingleChoiceItems(playerActivity1.languageLabels, languageIndex, new ChoiceSelectListener(selection))
                            .setPositiveButton(R.string.choose_title, new LanguageSelectListener(playerActivity1, selection))
                            .show();
                }

                return;
            }
            case 22: {
                MediaCardAdapter mediaCardAdapter1 = (MediaCardAdapter)this.owner;
                ExtendedCardViewHolder extendedCardViewHolder = (ExtendedCardViewHolder)this.payload;
                ItemSelectionListener selectionListener = (ItemSelectionListener)mediaCardAdapter1.listener;
                SeriesItem seriesItem = (SeriesItem)mediaCardAdapter1.items.get(extendedCardViewHolder.getAbsoluteAdapterPosition());
                // Passes the current position to ItemSelectionListener after the series card at
                // that position is looked up.
                selectionListener.onItemClick(extendedCardViewHolder.getAbsoluteAdapterPosition());
                return;
            }
            case 23: {
                RowAdapter dnsAdapter = (RowAdapter)this.owner;
                IconRowViewHolder dnsHolder = (IconRowViewHolder)this.payload;
                // Here the adapter's items field holds a CallbackAdapter whose target is the
                // sign-in screen, and its context field holds the DNS list.
                CallbackAdapter callbackAdapter3 = (CallbackAdapter)dnsAdapter.items;
                DnsEntry dnsEntry = (DnsEntry)((ArrayList<DnsEntry>)dnsAdapter.context).get(dnsHolder.getAbsoluteAdapterPosition());
                int position = dnsHolder.getAbsoluteAdapterPosition();
                SignInActivity activity3 = (SignInActivity)callbackAdapter3.target;
                // Row 0 shows the content layout (0 is View.VISIBLE), and any other row hides it
                // (8 is View.GONE). The second input is cleared only when row 0 opens a hidden
                // layout: pick row 2 and then row 0, and the text is emptied; pick row 0 again,
                // and the text stays.
                int dnsVisibility = 8;
                if (activity3.contentLayout.getVisibility() == 8 && position == 0) {
                    activity3.secondInput.setText("");
                }

                if (position == 0) {
                    dnsVisibility = 0;
                }

                activity3.contentLayout.setVisibility(dnsVisibility);
                RowAdapter rowAdapter3 = activity3.dnsAdapter;
                // The highlight is applied to the activity's own dnsAdapter, with prefs set to
                // TRUE before the redraw.
                rowAdapter3.prefs = Boolean.TRUE;
                rowAdapter3.selectedPosition = position;
                rowAdapter3.notifyDataSetChanged();

                return;
            }
            case 24: {
                RowAdapter rowAdapter4 = (RowAdapter)this.owner;
                LabelHolder labelHolder = (LabelHolder)this.payload;
                List<DateFilterKey> dateFilterLabels = (List<DateFilterKey>) rowAdapter4.items;
                // A date whose value is '0' cannot be chosen; the click ends before anything
                // loads.
                if ((dateFilterLabels.get(labelHolder.getAbsoluteAdapterPosition())).value.equals("0")) return;

                EpgActivityRef callback3 = (EpgActivityRef)rowAdapter4.listener;
                DateFilterKey selectedItem = (DateFilterKey)dateFilterLabels.get(labelHolder.getAbsoluteAdapterPosition());
                int position = labelHolder.getAbsoluteAdapterPosition();
                CatchUpEpgActivity epgActivity = callback3.activity;
                // The day is loaded in a LoadDataTask from the activity's dateKeys at the same
                // position. The highlight moves at once, without waiting for the load.
                DateFilterKey dateKey = (DateFilterKey)epgActivity.dateKeys.get(position);
                new LoadDataTask(epgActivity, dateKey).execute();
                rowAdapter4.selectedPosition = labelHolder.getAbsoluteAdapterPosition();
                rowAdapter4.notifyDataSetChanged();
                return;
            }
            case 25: {
                MovieListAdapter movieListAdapter4 = (MovieListAdapter)this.owner;
                ImageHolder imageHolder = (ImageHolder)this.payload;
                CallbackAdapter callbackAdapter2 = (CallbackAdapter)movieListAdapter4.extra;
                int position = imageHolder.getAbsoluteAdapterPosition();
                GalleryActivity activity4 = (GalleryActivity)callbackAdapter2.target;
                // The image path comes from the activity's images list. A finishing activity or an
                // empty path ends the click without a dialog.
                String imageUrl = ((ImageEntry)activity4.images.get(position)).path;
                if (activity4.isFinishing() || imageUrl.isEmpty()) return;

                if (Dialogs.currentDialog != null) {
                    Dialogs.currentDialog = null;
                }

                // A new full-screen dialog replaces the shared Dialogs.currentDialog reference, so
                // later code that reads that field sees this dialog.
                Dialogs.currentDialog = new Dialog(activity4);
                Dialogs.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Dialogs.currentDialog.setContentView(R.layout.dialog_image_view);
                ImageView dialogImage = (ImageView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.image_view);
                ProgressBar dialogProgress = (ProgressBar) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.progress);
                // The large image comes from the same TMDB path as the grid's; the progress ends with the load.
                Picasso.get().load(AppConfig.tmdbImageUrl() + "/t/p/original" + imageUrl).into(dialogImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The progress bar is hidden on both success and failure, so it stops once
                        // Picasso reports either result.
                        dialogProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        dialogProgress.setVisibility(View.GONE);
                    }
                });
                // Both buttons get a DialogClickListener: code 23 for the no button and 24 for the
                // yes button.
                AccessibilityUtils.setClickListener(Dialogs.currentDialog, R.id.dialog_btn_no, new DialogClickListener(23));
                AccessibilityUtils.setClickListener(Dialogs.currentDialog, R.id.dialog_btn_yes, new DialogClickListener(24));

                com.google.protobuf.Q_2.m(Dialogs.currentDialog, android.R.color.transparent);
                Dialogs.currentDialog.getWindow().getAttributes().windowAnimations = R.style.adm_dialog_anim;
                Dialogs.currentDialog.show();
                Window dialogWindow = Dialogs.currentDialog.getWindow();
                if (dialogWindow != null) {
                    // -1 is MATCH_PARENT, so after show the window fills the screen in both
                    // directions. A null window is skipped.
                    dialogWindow.setLayout(-1, -1);
                }

                return;
            }
            case 26: {
                SearchAdapter searchAdapter1 = (SearchAdapter)this.owner;
                ListItem listItem = (ListItem)this.payload;
                CallbackHandler callback8 = (CallbackHandler)searchAdapter1.flags;
                // Without a CallbackHandler in flags, nothing happens. Otherwise the name is added
                // to history first, then put in the field and submitted, so it is saved before the
                // search runs.
                if (callback8 != null) {
                    SearchActivity searchActivity = (SearchActivity)callback8.target;
                    searchActivity.searchHistory.addToHistory(listItem.name);
                    searchActivity.searchInput.setText(listItem.name);
                    searchActivity.submitSearch();

                }
                return;
            }
            case 27: {
                SearchAdapter searchAdapter2 = (SearchAdapter)this.owner;
                String query = (String)this.payload;
                // Same as case 26 but without recording history, and flags must be a
                // MultiCallback.
                MultiCallback callback7 = (MultiCallback)searchAdapter2.flags;
                if (callback7 != null) {
                    SearchActivity searchActivity1 = (SearchActivity)callback7.target;
                    searchActivity1.searchInput.setText(query);
                    searchActivity1.submitSearch();
                }
                return;
            }
            case 28: {
                SearchAdapter searchAdapter3 = (SearchAdapter)this.owner;
                String query = (String)this.payload;
                // Like case 27, except a SearchActivityHolder holds the activity directly; after
                // submitting, setTvSearchVisible(false) is called.
                SearchActivityHolder callback6 = (SearchActivityHolder)searchAdapter3.flags;
                if (callback6 != null) {
                    SearchActivity searchActivity2 = callback6.activity;
                    searchActivity2.searchInput.setText(query);
                    searchActivity2.submitSearch();
                    searchActivity2.setTvSearchVisible(false);
                }
                return;
            }
            default: {
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter)this.owner;
                ListItem listItem2 = (ListItem)this.payload;
                // Reached for every actionId outside 0 to 28. The adapter's context starts the
                // chosen activity.
                Context context = searchResultsAdapter.context;
                byte index = -1;
                String type = listItem2.type;
                // Maps the type to 0 for series, 1 for movie, 2 for channel and -1 otherwise. The
                // type must not be null, since a switch on a null String throws
                // NullPointerException.
                switch (type) {
                    case "series":
                        index = 0;
                        break;
                    case "movie":
                        index = 1;
                        break;
                    case "channel":
                        index = 2;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        // Series get their id, name, cover and rating under series_ keys, and
                        // movies get stream_ keys. Channels open the live player with the stream
                        // id, name, icon and category_id, but no rating.
                        intent = new Intent(context, DetailsSeriesActivity.class);
                        intent.putExtra("series_id", listItem2.seriesId);
                        intent.putExtra("series_name", listItem2.name);
                        intent.putExtra("series_cover", listItem2.icon);
                        intent.putExtra("series_rating", listItem2.rating);
                        break;
                    case 1:
                        intent = new Intent(context, DetailsMovieActivity.class);
                        intent.putExtra("stream_id", listItem2.streamId);
                        intent.putExtra("stream_name", listItem2.name);
                        intent.putExtra("stream_icon", listItem2.icon);
                        intent.putExtra("stream_rating", listItem2.rating);
                        break;
                    case 2:
                        intent = new Intent(context, ExoPlayerLiveActivity.class);
                        intent.putExtra("stream_id", listItem2.streamId);
                        intent.putExtra("stream_name", listItem2.name);
                        intent.putExtra("stream_icon", listItem2.icon);
                        intent.putExtra("category_id", listItem2.categoryId);
                        break;
                    default:
                        // An unknown type returns without starting any activity.
                        return;
                }

                context.startActivity(intent);
                return;
            }
        }

    }
}
