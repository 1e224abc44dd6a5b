/*
 * Shows a movie's images in a three-column grid. onCreate titles the screen from the "title"
 * extra, finds its views and starts a ContentLoadTask for the "tmdb_id" extra with a
 * CallbackAdapter of kind 0. refreshView then hides the loading view and shows either the grid or
 * emptyView with statusText. items and images name one list, so filling either fills both.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.listeners.CallbackAdapter;
import app.listeners.ContentLoadTask;
import app.model.ImageEntry;
import app.network.NetworkUtils;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * The TMDB images (backdrops, then posters) of the movie named by the "tmdb_id" extra, as a grid
 * (ContentLoadTask kind 7); a click shows one image large. Without images it shows why.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Nothing in this class adds to it; refreshView only checks whether it is empty to choose
     * between the grid and the message.
     */
    public final ArrayList<ImageEntry> items = new ArrayList<>();
    /** The same list as items: the grid's click handler reads it under this name. */
    public final ArrayList<ImageEntry> images = items;
    public RecyclerView recyclerView;
    public View loadingView;
    public TextView emptyView;
    /**
     * Shown by refreshView only when items is empty.
     */
    public String statusText = "";

    /**
     * Expects the load to be over. On a TV device it moves focus into a non-empty grid so the
     * remote can move through the images at once.
     */
    public final void refreshView() {
        loadingView.setVisibility(View.GONE);
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (NetworkUtils.isTvDevice(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setText(statusText);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        EdgeToEdge.enable(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(R.id.gallery_root).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView) findViewById(R.id.gallery_title)).setText(title);
        }

        loadingView = findViewById(R.id.gallery_loading);
        emptyView = (TextView) findViewById(R.id.gallery_empty);
        recyclerView = (RecyclerView) findViewById(R.id.gallery_list);
        // Three columns; no adapter is set in this method.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Started last, once recyclerView, loadingView and emptyView are assigned, since
        // refreshView reads all three.
        new ContentLoadTask(this, getIntent().getStringExtra("tmdb_id"), new CallbackAdapter(this, 0)).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and reports the key as handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
