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
import app.iptv.ListLoadTask;
import app.listeners.CallbackHandler;
import app.listeners.EditorActionListener;
import app.listeners.EndlessScrollListener;
import app.listeners.FilterPlaylistCallbacks;
import app.listeners.FilterPlaylistClickListener;
import app.listeners.FilterPlaylistTask;
import app.listeners.FilterPlaylistTask2;
import app.listeners.SearchFilterWatcher;
import app.model.Channel;
import app.network.NetworkUtils;
import base.BaseActivity;
import helpers.ThemeHelper;
import model.FilterItem;
import telmedor.pro.R;

/**
 * Picks one channel of the stored M3U playlist (for a multi-screen slot): the playlist's groups
 * (ListLoadTask type 4, handed on by OptionsBuilder kind 29) beside the channels of the chosen
 * group, a page at a time. A channel click returns its "stream_id" (the stream URL) as RESULT_OK.
 */
public class FilterPlaylistActivity extends BaseActivity implements CategoryCallback {

    public static final int DEFAULT_INT = 0;
    public static final int defaultValue = 0;

    public final ArrayList<FilterItem> categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    /** The index of the group listed; the order dialog re-applies it. */
    public int filterType = 0;
    public int dialogMode = 1;

    /** The channels listed (two names, one list). */
    public final ArrayList<Channel> items = new ArrayList<>();
    public final ArrayList<Channel> channelList = items;
    public GenericListAdapter adapter;
    public Boolean isLoadMore = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public int page = 1;

    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;

    /** Shows the channels, or the empty message when there are none. */
    public final void updateEmptyState() {
        loadingView.setVisibility(View.GONE);
        boolean empty = items.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Loads the next page of the current group's channels (CallbackHandler kind 2 shows it). */
    public final void loadPage() {
        if (filterType < 0 || filterType >= categories.size()) {
            return;
        }
        new ListLoadTask(this, page, categories.get(filterType).name, new CallbackHandler(this, 2)).execute();
    }

    /** Loads the current group again after the adult-content password was accepted. */
    public final void refreshList() {
        loadPage();
    }

    /** Makes the group at position the current one and lists it from the first page. */
    public final void openCategory(int position) {
        if (position < 0 || position >= categories.size()) {
            return;
        }
        filterType = position;
        categoryAdapter.setSelectedPosition(position);
        new FilterPlaylistTask(this, position, 0).run();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Lists the group at position again (after the order of the channels changed). */
    public final void applyFilter(int position) {
        openCategory(position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /** The playlist's groups are loaded: they are listed and the first one opens. */
    @Override
    public void onResult(String status, ArrayList list) {
        if (isFinishing()) {
            return;
        }
        categories.clear();
        if (status.equals("1")) {
            categories.addAll(list);
        }
        categoryAdapter.notifyDataSetChanged();
        if (categories.isEmpty()) {
            updateEmptyState();
        } else {
            openCategory(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_playlist);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(R.id.filter_playlist_root).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.filter_playlist_back).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        findViewById(R.id.filter_playlist_choose).setOnClickListener(new FilterPlaylistClickListener(this, 1));
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.filter_playlist_back).setVisibility(View.GONE);
        }

        loadingView = findViewById(R.id.filter_playlist_loading);
        emptyView = findViewById(R.id.filter_playlist_empty);
        loadingView.setVisibility(View.VISIBLE);

        RecyclerView groupList = (RecyclerView) findViewById(R.id.filter_playlist_categories);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, new FilterPlaylistCallbacks(this, 2));
        groupList.setAdapter(categoryAdapter);

        EditText search = (EditText) findViewById(R.id.filter_playlist_search);
        search.setOnEditorActionListener(new EditorActionListener(this, 4));
        search.addTextChangedListener(new SearchFilterWatcher(this, 4));

        recyclerView = (RecyclerView) findViewById(R.id.filter_playlist_channels);
        GridLayoutManager layout = new GridLayoutManager(this, NetworkUtils.isTvDevice(this) ? 5 : 4);
        recyclerView.setLayoutManager(layout);
        recyclerView.addOnScrollListener(new EndlessScrollListener(this, layout, 1));

        new Handler(Looper.getMainLooper()).post(new FilterPlaylistTask2(this, 0));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
