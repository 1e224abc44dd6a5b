/*
 * A category ListLoadTask builds the filter list once: three fixed entries, then the panel's
 * categories when the status is "1". selectFilter(2) then opens the third entry. selectFilter
 * records selectedIndex and posts a TaskRunner to the main looper. loadPage reads filterType,
 * selectedIndex and page, and either fetches one page of a category through ListLoadTask or takes
 * a fixed filter whole from the repository or the database. Both routes report to a kind-0
 * CallbackDispatcher through the same onStart and onResult calls. refreshState then shows the grid
 * or the empty message from items.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.adapter.GenericListAdapter;
import app.callbacks.CategoryCallback;
import app.data.DatabaseHelper;
import app.iptv.ListLoadTask;
import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.EditorActionListener;
import app.listeners.EndlessScrollListener;
import app.listeners.FilterClickListener;
import app.listeners.FilterSelectionListener;
import app.listeners.SearchFilterWatcher;
import app.model.Channel;
import app.network.NetworkUtils;
import app.tasks.TaskRunner;
import base.BaseActivity;
import helpers.ThemeHelper;
import model.FilterItem;
import telmedor.pro.R;

/**
 * Picks one live channel (for a multi-screen slot): the filters (favourites, recent, all channels,
 * then the panel's live categories, as the live TV screen orders them) beside the channels of the
 * chosen filter, loaded a page at a time; it opens on all channels. A channel click returns its
 * "stream_id" as RESULT_OK.
 */
public class FilterActivity extends BaseActivity {

    public static final int initFlag = 0;
    public static final int defaultValue = 0;

    /**
     * Indexes 0 to 2 hold the fixed entries with ids "01", "02" and "03", and any panel categories
     * follow from index 3. The category adapter shares this very list.
     */
    public final ArrayList<FilterItem> filters = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    /**
     * -1 until a filter is chosen, so loadPage does nothing before the first selection.
     */
    public int selectedIndex = -1;
    /** 1 favourites, 2 recent, 3 all channels, 0 the category at selectedIndex. */
    public int filterType = 0;

    /** The channels listed (three names, one list). */
    public final ArrayList<Channel> items = new ArrayList<>();
    public final ArrayList<Channel> channels = items;
    public final ArrayList<Channel> results = items;
    public GenericListAdapter adapter;
    public Boolean adapterCreated = Boolean.FALSE;
    /**
     * Paging state for the channel grid: page starts at 1 and is passed to the category load, and
     * a fixed filter sets isLastPage as soon as its single page is delivered.
     */
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public int page = 1;

    public RecyclerView recyclerView;
    public View loadingView;
    public View contentView;
    public ActionCallback repo;
    public DatabaseHelper database;

    /** Shows the channels, or the empty message when there are none. */
    public final void refreshState() {
        // Also swaps the loading view for the content, so calling it ends the loading state
        // whether or not channels were found.
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        boolean empty = items.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.filter_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Makes the filter at index the current one and lists its channels from the first page. */
    public final void selectFilter(int index) {
        // An index outside the filter list is ignored. selectFilter(2) made before the filters
        // arrive therefore does nothing, because the list then has size 0.
        if (index < 0 || index >= filters.size()) {
            return;
        }
        selectedIndex = index;
        // The highlight moves at once, before the posted task runs.
        categoryAdapter.setSelectedPosition(index);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The TaskRunner is posted rather than run, so it runs on the main thread only after this
        // call has returned.
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, index, 4));
    }

    /** Loads the next page of the current filter's channels (CallbackDispatcher kind 0 shows it). */
    public final void loadPage() {
        // Nothing loads while no valid filter is selected, for example while selectedIndex is
        // still -1.
        if (selectedIndex < 0 || selectedIndex >= filters.size()) {
            return;
        }
        CallbackDispatcher listener = new CallbackDispatcher(this, 0);
        // A category is fetched page by page: with filterType 0 and selectedIndex 5, page number
        // `page` of the category with id filters.get(5).id is requested.
        if (filterType == 0) {
            new ListLoadTask(this, page, filters.get(selectedIndex).id, listener).execute();
            return;
        }
        // The fixed filters come whole, in one page.
        listener.onStart();
        // Filter 3 takes the repository's live channels, filter 2 the "recent_live" table, and
        // every other nonzero value, such as 1, the "fav_live" table.
        ArrayList list = filterType == 3 ? repo.getLiveChannels()
                : database.getLiveStreams(filterType == 2 ? "recent_live" : "fav_live", false);
        // Reports success with status "1", the same code the category result is checked against.
        listener.onResult("1", list);
        // Set after the list is handed over, which marks the single page as complete.
        isLastPage = Boolean.TRUE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Orientation 0 is Android's SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(R.id.filter_root).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.filter_back).setOnClickListener(new FilterClickListener(this, 0));
        findViewById(R.id.filter_choose).setOnClickListener(new FilterClickListener(this, 1));
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.filter_back).setVisibility(View.GONE);
        }

        repo = new ActionCallback(this, 23);
        database = new DatabaseHelper(this);
        loadingView = findViewById(R.id.filter_loading);
        contentView = findViewById(R.id.filter_content);

        RecyclerView filterList = (RecyclerView) findViewById(R.id.filter_categories);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the filters list, so refilling that list in place and calling
        // notifyDataSetChanged is enough to update it.
        categoryAdapter = new CategoryAdapter(this, filters, new FilterSelectionListener(this, 0));
        filterList.setAdapter(categoryAdapter);

        EditText search = (EditText) findViewById(R.id.filter_search);
        search.setOnEditorActionListener(new EditorActionListener(this, 3));
        search.addTextChangedListener(new SearchFilterWatcher(this, 3));

        recyclerView = (RecyclerView) findViewById(R.id.filter_channels);
        // Five channel columns on a TV device and four elsewhere; the same layout manager also
        // goes to the endless scroll listener.
        GridLayoutManager layout = new GridLayoutManager(this, NetworkUtils.isTvDevice(this) ? 5 : 4);
        recyclerView.setLayoutManager(layout);
        recyclerView.addOnScrollListener(new EndlessScrollListener(this, layout, 0));

        new ListLoadTask(this, 1, new CategoryCallback() {
            @Override
            public void onStart() {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(String status, ArrayList list) {
                // Filters arriving after the screen began closing are dropped.
                if (isFinishing()) {
                    return;
                }
                // Cleared first, so a repeated result rebuilds the list rather than adding the
                // fixed entries twice.
                filters.clear();
                filters.add(new FilterItem("01", getString(R.string.filter_favorites)));
                filters.add(new FilterItem("02", getString(R.string.filter_recent)));
                filters.add(new FilterItem("03", getString(R.string.filter_popular)));
                // On any status other than "1" only the three fixed filters remain, and the third
                // one still opens.
                if (status.equals("1")) {
                    filters.addAll(list);
                }
                categoryAdapter.notifyDataSetChanged();
                // Index 2 is the entry with id "03", so the screen opens on that filter.
                selectFilter(2);
            }
        }).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press is consumed here; every other key or action goes on to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
