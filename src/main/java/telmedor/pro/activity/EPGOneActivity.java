/*
 * Two-pane guide in which LoadDataTask fills entries with the category's channels, then
 * refreshViews brings selectedPosition into view and calls loadEpg. loadEpg sends get_short_epg
 * with that channel's stream id and the stored username and password. It then hands the returned
 * list to showPrograms through the anonymous ChannelListener. selectedPosition links the channel
 * list to the guide pane, so whatever changes it has to call loadEpg again for the guide to
 * follow.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.media3.extractor.mp4.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.adapter.HomeContentAdapter;
import app.adapter.RowAdapter;
import app.listeners.ActionCallback;
import app.listeners.ContentLoadTask;
import app.listeners.LoadDataTask;
import app.model.Channel;
import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.utils.MediaHelpers;
import base.BaseActivity;
import callbacks.ChannelListener;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * Guide, first style: the live channels of the category named by the "cat_id" extra (titled with
 * "cat_name") in a list beside the programme guide of the selected channel. Picking a channel
 * loads its guide (get_short_epg).
 */
public class EPGOneActivity extends BaseActivity {

    public static final int defaultValue = 0;

    /**
     * The category id from the "cat_id" extra; a missing extra leaves the empty string, so the
     * field is never null.
     */
    public String channelId = "";
    public ActionCallback repo;
    /**
     * Supplies the username and password for each guide request and the time-format flag for the
     * guide adapter.
     */
    public AppHelper settings;
    public final ArrayList<Channel> entries = new ArrayList<>();
    public RowAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView programList;
    public TextView programEmpty;
    /**
     * Index into entries of the channel whose guide is shown; it starts at 0, the first channel.
     */
    public int selectedPosition = 0;
    public View progressView;

    /** Once the channels are listed: the list takes focus and the selected channel's guide loads. */
    public final void refreshViews() {
        findViewById(R.id.epg_list_container).setVisibility(View.VISIBLE);
        findViewById(R.id.epg_empty_text).setVisibility(View.GONE);
        // Scrolls before taking focus so that the selected row is on screen when the list gets
        // focus.
        recyclerView.scrollToPosition(selectedPosition);
        recyclerView.requestFocus();
        loadEpg();
    }

    /** Loads the guide of the channel at selectedPosition. */
    public final void loadEpg() {
        // An index outside entries does nothing, and the guide pane keeps what it showed. With 5
        // channels, 5 or -1 returns at once, and so does any index while entries is still empty.
        if (selectedPosition < 0 || selectedPosition >= entries.size()) {
            return;
        }
        Channel channel = entries.get(selectedPosition);
        // Each call starts its own task, and each result replaces the guide adapter, so with
        // several requests in flight the last to arrive is the one left on screen.
        new ContentLoadTask(this, new ChannelListener() {
            // No loading state is shown while a guide request runs.
            @Override
            public void onStart() {
            }

            @Override
            public void onChannelsLoaded(ArrayList programs) {
                showPrograms(programs);
            }
        }, MediaHelpers.buildActionBody("get_short_epg", "stream_id",
                channel.streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    /** Shows the guide that loadEpg fetched; an empty guide shows a message instead. */
    public final void showPrograms(ArrayList programs) {
        // A guide can arrive after the screen began closing; then no view is touched.
        if (isFinishing()) {
            return;
        }
        // Null and empty are treated alike: the programme list hides and the empty text shows.
        if (programs == null || programs.isEmpty()) {
            programList.setVisibility(View.GONE);
            programEmpty.setVisibility(View.VISIBLE);
        } else {
            // A new adapter is built for every guide, given the stored time-format setting as a
            // Boolean.
            programList.setAdapter(new HomeContentAdapter(Boolean.valueOf(settings.getTimeFormat()), programs));
            programList.setVisibility(View.VISIBLE);
            programEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_one);
        // Orientation 0 is Android's SCREEN_ORIENTATION_LANDSCAPE, so this screen always runs in
        // landscape.
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        View root = findViewById(R.id.epg_one_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new b_2(29));
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        root.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.epg_one_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On a TV device the back button is hidden, and the remote's back key closes the screen
        // through onKeyDown.
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.epg_one_back).setVisibility(View.GONE);
        }

        String id = getIntent().getStringExtra("cat_id");
        channelId = id == null ? "" : id;
        ((TextView) findViewById(R.id.epg_one_title)).setText(getIntent().getStringExtra("cat_name"));

        repo = new ActionCallback(this, 23);
        settings = new AppHelper(this, 15);
        progressView = findViewById(R.id.epg_one_progress);
        recyclerView = (RecyclerView) findViewById(R.id.epg_one_channels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        programList = (RecyclerView) findViewById(R.id.epg_one_programs);
        programList.setLayoutManager(new LinearLayoutManager(this));
        programEmpty = (TextView) findViewById(R.id.epg_one_programs_empty);

        // Started only after both lists have layout managers and the settings exist, because
        // refreshViews and loadEpg use them.
        new LoadDataTask(this).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a press of back or home is consumed; every other key or action goes on to the base
        // class.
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
