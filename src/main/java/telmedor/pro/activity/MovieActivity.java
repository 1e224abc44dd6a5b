/*
 * Shows a horizontal category strip above a paged grid of media cards for one of two sources,
 * chosen by the "pageType" intent extra. For "playlist", ListLoadTask loads by category name; for
 * any other type, StreamListTask loads by category id plus a quality index. selectItem changes
 * category: it stops running loaders, clears the shared results list, sets needsReload and posts a
 * follow-up action. updateAdapter builds the card adapter over results on its first call and
 * afterwards reports only the newly appended range. The pageType extra must be present, because
 * onCreate calls equals on it.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.app.ProgressDialog;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import app.listeners.EndlessScrollListener;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallback;
import app.listeners.MovieActivityCallbacks;
import app.listeners.MovieActionRunnable;
import app.listeners.MovieActionClickListener;
import app.listeners.InsetsPaddingListener;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.adapter.MediaCardAdapter;

import app.dialog.Dialogs;

import app.utils.MediaHelpers;

import app.iptv.ListLoadTask;
import app.iptv.StreamListTask;

import model.FilterItem;

import app.data.ApiRequest;

import telmedor.pro.R;

public class MovieActivity extends BaseActivity {
    /**
     * Set to TRUE by selectItem after a category change, once the old results have been discarded.
     */
    public Boolean needsReload = Boolean.FALSE;
    /**
     * Checked by updateAdapter to decide between creating the adapter and notifying it of
     * insertions.
     */
    public Boolean adapterCreated = Boolean.FALSE;
    public Boolean pendingRefresh = Boolean.FALSE;
    /**
     * Holds the category name for playlists and the category id otherwise; both loaders receive
     * it.
     */
    public String navigationKey = "0";
    public ListLoadTask fallbackLoader;
    public StreamListTask sourceLoader;
    public ProgressDialog progressDialog;
    public MediaCardAdapter itemAdapter;
    public CategoryAdapter categoryAdapter;
    public ArrayList entries;
    public ArrayList results;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public ApiRequest listAdapter;
    public RecyclerView recyclerView;
    public RecyclerView categoryRecycler;
    public static final int INITIAL_PAGE = 0;
    /**
     * Current page passed to both loaders; it starts at 1.
     */
    public int page = 1;
    /**
     * Takes the values 0 to 3; selectItem derives it from the category id, and only StreamListTask
     * receives it.
     */
    public int qualityIndex = 0;
    public int selectedIndex = 1;
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MovieActivityCallbacks(this, 2));
    /**
     * The default is replaced in onCreate by the intent extra.
     */
    public String pageType = "online";

    /**
     * Keeps the loader it starts in a field, so selectItem can shut down its executor later.
     */
    public final void loadContent() {
        if (pageType.equals("playlist")) {
            fallbackLoader = new ListLoadTask(this, page, navigationKey, new MultiCallback(this, 2));
            fallbackLoader.execute();
        } else {
            sourceLoader = new StreamListTask(this, page, navigationKey, qualityIndex, new CallbackDispatcher(this, 3));
            sourceLoader.execute();
        }
    }

    /**
     * selectedIndex must be a valid index into entries, or get throws. A name that contains an
     * adult keyword opens a text input dialog first; any other name posts the action with no
     * delay, so it runs after the current main-thread work.
     */
    public final void checkAndPlay() {
        if (MediaHelpers.containsAdultKeyword(((FilterItem) entries.get(selectedIndex)).name)) {
            Dialogs.showTextInputDialog(this, selectedIndex, new MovieActivityCallbacks(this, 1));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(this, 1), 0L);
        }
    }

    /**
     * Out-of-range indexes are ignored. For a non-playlist entry with id "02", qualityIndex
     * becomes 2; an id such as "07" falls to 0.
     */
    public final void selectItem(int index) {
        if (index >= 0 && index < entries.size()) {
            selectedIndex = index;
            if (pageType.equals("playlist")) {
                navigationKey = ((FilterItem) entries.get(index)).name;
            } else {
                navigationKey = ((FilterItem) entries.get(index)).id;
            }
            categoryAdapter.setSelectedPosition(index);
            // Stopping both loaders before clearing results keeps a late page from the old
            // category from being appended to the new one.
            if (fallbackLoader != null) {
                fallbackLoader.shutdownExecutor();
            }
            if (sourceLoader != null) {
                sourceLoader.shutdownExecutor();
            }
            needsReload = Boolean.TRUE;
            if (!results.isEmpty()) {
                results.clear();
            }
            if (itemAdapter != null) {
                // Notifying after the clear keeps the adapter's view of results in step with the
                // now-empty list.
                itemAdapter.notifyDataSetChanged();
            }
            // For playlists qualityIndex is left unchanged, since ListLoadTask does not take it.
            if (!pageType.equals("playlist")) {
                switch (((FilterItem) entries.get(index)).id) {
                    case "01":
                        qualityIndex = 1;
                        break;
                    case "02":
                        qualityIndex = 2;
                        break;
                    case "03":
                        qualityIndex = 3;
                        break;
                    default:
                        qualityIndex = 0;
                        break;
                }
            }
            new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(this, 0), 0L);
        }
    }

    public final void updateAdapter(int added) {
        // The first call creates the adapter over the shared results list. Later calls report the
        // added results appended since the last call.
        if (Boolean.FALSE.equals(adapterCreated)) {
            itemAdapter = new MediaCardAdapter(this, results, new MovieActivityCallbacks(this, 0));
            recyclerView.setAdapter(itemAdapter);
            recyclerView.scheduleLayoutAnimation();
            updateEmptyState();
        } else {
            // Expects added items to be already appended to results. For example, if results grew
            // from 20 to 40, added is 20 and rows 20 through 39 are announced.
            itemAdapter.notifyItemRangeInserted(results.size() - added, added);
        }
    }

    /**
     * Unlike the first-call path in updateAdapter, this must be called again to refresh visibility
     * after results change.
     */
    public final void updateEmptyState() {
        if (results.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            final View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View view = findViewById(R.id.main);
        if (view != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(10);
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
        com.bumptech.glide.c_2.I(this);
        // A missing extra yields null here, and the equals calls in onCreate and loadContent would
        // then throw.
        pageType = getIntent().getStringExtra("pageType");
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        ((TextView) findViewById(R.id.media_act_title)).setText(getString(R.string.movie));
        findViewById(R.id.main).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.media_search_btn).setOnClickListener(new MovieActionClickListener(this, 0));
        if (NetworkUtils.isTvDevice(this)) findViewById(R.id.media_search_btn).setVisibility(View.GONE);
        progressBar = findViewById(R.id.list_progressBar);
        emptyContainer = findViewById(R.id.msg_con);
        recyclerView = findViewById(R.id.list_recycle);
        categoryRecycler = findViewById(R.id.category_recycle);
        progressDialog = new ProgressDialog(MovieActivity.this);
        listAdapter = new ApiRequest(this, new MovieActivityCallbacks(this, 3));
        results = new ArrayList();
        entries = new ArrayList();
        // The constructor's span of 1 is replaced at once with 6 columns on TV and 5 elsewhere.
        GridLayoutManager layoutManager = new GridLayoutManager(MovieActivity.this, 1);
        layoutManager.setSpanCount(NetworkUtils.isTvDevice(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a scroll listener that uses the grid layout manager to track position for endless
        // paging.
        recyclerView.addOnScrollListener(new EndlessScrollListener(this, layoutManager, 3));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which lays the categories out in a
        // single row.
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(MovieActivity.this, 0, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        findViewById(R.id.media_back_btn).setOnClickListener(new MovieActionClickListener(this, 1));
        findViewById(R.id.media_home_btn).setOnClickListener(new MovieActionClickListener(this, 2));
        // Playlists have no category button; other types get a click handler.
        if (pageType.equals("playlist")) {
            findViewById(R.id.media_category_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.media_category_btn).setOnClickListener(new MovieActionClickListener(this, 3));
        }
        new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(this, 2), 0L);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and Home opens the home screen, both consuming the
        // key; other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME){
                ThemeHelper.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a dialog that is still showing avoids leaking its window when the activity is
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
