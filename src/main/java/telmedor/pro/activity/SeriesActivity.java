/*
 * Shows a horizontal row of season tabs above a paged grid of episodes. onCreate wires the views,
 * builds a non-cancelable dialog, sets up both RecyclerViews and posts SeriesRunnable mode 2 to
 * the main looper. selectSeason stops the current StreamListTask, empties the list, derives
 * formatIndex from the season id and posts SeriesRunnable mode 0. fetchEpisodes starts a fresh
 * task from currentPage, currentSeasonId and formatIndex. The fields are public and shared with
 * the listener and runnable objects that receive this activity, and updateEmptyState switches
 * between the grid and a placeholder depending on whether episodes holds anything.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;

import app.listeners.CallbackHandler;
import app.listeners.EndlessScrollListener;
import app.listeners.InsetsPaddingListener;
import app.listeners.SeriesClickListener;
import app.listeners.SeriesEventListener;
import app.listeners.SeriesRunnable;

import app.adapter.CategoryAdapter;
import app.adapter.MediaCardAdapter;

import app.dialog.Dialogs;

import app.iptv.StreamListTask;

import app.utils.MediaHelpers;

import app.data.ApiRequest;

import model.FilterItem;

import java.util.ArrayList;

public class SeriesActivity extends BaseActivity {

    public static final int ZERO_INDEX = 0;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED, which AndroidX requires for
     * registerForActivityResult.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SeriesEventListener(this, ZERO_INDEX));
    /**
     * Stays "0" until selectSeason copies the id of the chosen season, and it is passed as-is to
     * every StreamListTask.
     */
    public String currentSeasonId = "0";
    public ArrayList<FilterItem> seasons;
    public FrameLayout emptyStateContainer;
    public RecyclerView episodeGrid;
    public MediaCardAdapter episodeAdapter;
    public ArrayList episodes;
    public StreamListTask episodeFetcher;
    /**
     * Set to true by selectSeason when a season switch empties the episode list.
     */
    public Boolean seasonChanging = false;
    public ProgressBar loadingIndicator;
    public RecyclerView seasonTabs;
    public CategoryAdapter seasonSelector;
    public Boolean pendingRefresh = false;
    public AlertDialog progressDialog;
    public Boolean restartPending = false;
    /**
     * currentPage starts at 1 and formatIndex at 0. selectedSeason indexes seasons, so while it
     * still holds its starting value 1, loadSeasonOrPrompt needs at least two seasons or
     * seasons.get throws IndexOutOfBoundsException.
     */
    public int currentPage = 1, formatIndex = 0, selectedSeason = 1;
    public ApiRequest menuHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623973);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        if (findViewById(2131429124) != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(20);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131429124), listener);
        }
        com.bumptech.glide.c_2.I(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);

        TextView swipeInstructions = findViewById(2131429330);
        swipeInstructions.setText(getString(2132018238));

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(2131428162).setOnClickListener(new SeriesClickListener(this, ZERO_INDEX));
        // On devices that NetworkUtils.isTv reports as TV, the view given SeriesClickListener mode
        // 0 is hidden.
        if (NetworkUtils.isTv(this)) {
            findViewById(2131428162).setVisibility(View.GONE);
        }
        loadingIndicator = findViewById(2131428708);
        emptyStateContainer = findViewById(2131428033);
        episodeGrid = findViewById(2131428865);
        seasonTabs = findViewById(2131428868);
        // The dialog is built once and cannot be dismissed by back or outside taps, so whoever
        // shows it must dismiss it; onDestroy cancels it if it is still showing.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        String message = getString(2132017770);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        progressDialog = dialogBuilder.create();
        menuHelper = new ApiRequest(this, new SeriesEventListener(this, 3));
        episodes = new ArrayList<>();
        seasons = new ArrayList<>();
        // The span count of 1 given here is replaced at once: 6 columns on TV, 5 otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(SeriesActivity.this, 1);
        layoutManager.setSpanCount(NetworkUtils.isTv(this) ? 6 : 5);
        episodeGrid.setLayoutManager(layoutManager);
        episodeGrid.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The listener receives the same layout manager as the grid, so it can read scroll
        // positions from it.
        episodeGrid.addOnScrollListener(new EndlessScrollListener(this, layoutManager, 4));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so the season tabs scroll
        // sideways.
        LinearLayoutManager tabsLayoutManager = new LinearLayoutManager(SeriesActivity.this, 0, false);
        seasonTabs.setLayoutManager(tabsLayoutManager);
        seasonTabs.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        findViewById(2131428214).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(2131428274).setOnClickListener(new SeriesClickListener(this, 2));
        findViewById(2131428170).setOnClickListener(new SeriesClickListener(this, 3));
        // A zero delay still queues the runnable on the main looper, so it runs after onCreate
        // returns rather than inline.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesRunnable(this, 2), ZERO_INDEX);
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy so a dialog still showing is closed while its window is
        // attached.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public final void fetchEpisodes() {
        // Each call replaces episodeFetcher with a new task, so selectSeason can only stop the
        // most recently started fetch.
        episodeFetcher = new StreamListTask(this, currentPage, currentSeasonId, formatIndex, new CallbackHandler(this, 7));
        episodeFetcher.start();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN events are handled here: Back finishes the screen, Home goes through
        // ThemeHelper.goHome, and every other key goes to the superclass.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public final void loadSeasonOrPrompt() {
        // If the selected season's name passes MediaHelpers.containsAdultKeyword, a text input
        // dialog is shown with SeriesEventListener mode 2 instead of loading directly; otherwise
        // SeriesRunnable mode 1 is posted.
        if (MediaHelpers.containsAdultKeyword(seasons.get(selectedSeason).name)) {
            Dialogs.showTextInputDialog(this, selectedSeason, new SeriesEventListener(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesRunnable(this, 1), ZERO_INDEX);
        }
    }

    public final void selectSeason(int index) {
        // An index outside 0..size-1 is ignored and leaves the current season, list and task
        // untouched.
        if (index >= 0 && index < seasons.size()) {
            selectedSeason = index;
            currentSeasonId = seasons.get(index).id;
            seasonSelector.setSelectedPosition(index);
            // The running fetch is stopped before the list is cleared, so results for the old
            // season are not added to the new one.
            if (episodeFetcher != null) {
                episodeFetcher.shutdownExecutor();
            }
            seasonChanging = true;
            if (!episodes.isEmpty()) {
                episodes.clear();
            }
            if (episodeAdapter != null) {
                episodeAdapter.notifyDataSetChanged();
            }
            // Switching on a String uses equals: id "02" gives formatIndex 2, but "2" or any other
            // id gives 0.
            switch (seasons.get(index).id) {
                case "01": {
                    formatIndex = 1;
                    break;
                }
                case "02": {
                    formatIndex = 2;
                    break;
                }
                case "03": {
                    formatIndex = 3;
                    break;
                }
                default: {
                    formatIndex = 0;
                    break;
                }
            }
            // The reload is posted with zero delay, so it runs after this method returns.
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesRunnable(this, ZERO_INDEX), ZERO_INDEX);
        }
    }

    public final void updateEmptyState() {
        // An empty list hides the grid and shows the placeholder; one or more episodes does the
        // opposite.
        if (!episodes.isEmpty()) {
            episodeGrid.setVisibility(View.VISIBLE);
            emptyStateContainer.setVisibility(View.GONE);
        } else {
            episodeGrid.setVisibility(View.GONE);
            emptyStateContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls leave exactly one placeholder in
            // the container.
            emptyStateContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because it is inflated with a null parent, the placeholder's root layout_ attributes
            // are ignored and the container's defaults apply.
            View emptyView = inflater.inflate(2131624352, null);
            emptyStateContainer.addView(emptyView);
        }
    }
}
