/*
 * Shows the downloads that an ActivityLoadTask of kind 4 lists, using the views, list, database
 * helper and progress dialog that onCreate prepares. The task is handed the activity itself, so
 * every view is found and the grid gets its layout manager before the task starts.
 * updateContentVisibility then picks the grid or the empty message from what is in the downloads
 * list.
 */
package telmedor.pro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.media3.extractor.mp4.b_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.listeners.ActivityLoadTask;
import app.network.NetworkUtils;
import base.BaseActivity;
import helpers.ThemeHelper;
import model.DownloadEntry;
import telmedor.pro.R;

/**
 * The downloaded movies: ActivityLoadTask kind 4 lists the download_movie rows whose file is in
 * the app's temp folder, as a poster grid (a click plays the file), or an empty message.
 */
public class DownloadActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public DatabaseHelper downloadManager;
    /**
     * Final and filled in place, so it stays the same list object for the activity's whole life;
     * the task and the grid can both hold a reference to it.
     */
    public final ArrayList<DownloadEntry> downloads = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    public ProgressDialog progressDialog;

    /**
     * Exactly one of the grid and the empty message is visible: an empty list hides the grid and
     * shows the message, and any other list does the reverse.
     */
    public final void updateContentVisibility() {
        if (downloads.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        EdgeToEdge.enable(this);
        View root = findViewById(R.id.download_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new b_2(28));
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        root.setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(R.id.download_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On a TV device the on-screen back button is hidden, and the remote's back key, handled
        // in onKeyDown, closes the screen instead.
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.download_back).setVisibility(View.GONE);
        }

        downloadManager = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.download_loading));
        emptyView = findViewById(R.id.download_empty);
        recyclerView = (RecyclerView) findViewById(R.id.download_list);
        // The grid has six poster columns on a TV device and four elsewhere.
        recyclerView.setLayoutManager(new GridLayoutManager(this, NetworkUtils.isTvDevice(this) ? 6 : 4));

        // Started last, once the database helper, dialog and both views exist.
        new ActivityLoadTask(this, 4).execute();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // cancelled first. The null check covers an onCreate that stopped before the dialog was
        // built.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a press (ACTION_DOWN) of back or home is consumed. A release, or any other key,
        // goes on to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
