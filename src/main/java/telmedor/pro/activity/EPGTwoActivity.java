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
import app.listeners.CallbackHandler;
import app.listeners.ContentLoadTask;
import app.listeners.EpgPlayClickListener;
import app.listeners.LoadDataTask;
import app.model.Channel;
import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.utils.MediaHelpers;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * Guide, second style: the live channels of the category named by the "cat_id" extra (titled with
 * "cat_name") beside the guide of the selected channel (CallbackHandler kind 0), with a play
 * button that opens the live player on the selected channel.
 */
public class EPGTwoActivity extends BaseActivity {

    public String channelId = "";
    public ActionCallback repo;
    public AppHelper settings;
    public final ArrayList<Channel> entries = new ArrayList<>();
    /** The same list as entries: the play button hands it to the live player under this name. */
    public final ArrayList<Channel> items = entries;
    public RowAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView programList;
    public TextView programEmpty;
    public int selectedPosition = 0;
    /** The channel the play button starts: the one whose guide was last loaded. */
    public int selection = 0;
    public View progressView;

    /** Shows a channel's guide; null (no guide) shows a message instead. */
    public static void showPrograms(EPGTwoActivity activity, ArrayList programs) {
        if (programs == null || programs.isEmpty()) {
            activity.programList.setVisibility(View.GONE);
            activity.programEmpty.setVisibility(View.VISIBLE);
        } else {
            activity.programList.setAdapter(new HomeContentAdapter(Boolean.valueOf(activity.settings.getTimeFormat()), programs));
            activity.programList.setVisibility(View.VISIBLE);
            activity.programEmpty.setVisibility(View.GONE);
        }
    }

    /** Once the channels are listed: the channel at position takes focus and its guide loads. */
    public final void focusPosition(int position) {
        findViewById(R.id.epg_list_container).setVisibility(View.VISIBLE);
        findViewById(R.id.epg_empty_text).setVisibility(View.GONE);
        recyclerView.scrollToPosition(position);
        recyclerView.requestFocus();
        loadEpg(position);
    }

    /** Loads the guide of the channel at position, which becomes the one to play. */
    public final void loadEpg(int position) {
        if (position < 0 || position >= entries.size()) {
            return;
        }
        selection = position;
        new ContentLoadTask(this, new CallbackHandler(this, 0), MediaHelpers.buildActionBody("get_short_epg",
                "stream_id", entries.get(position).streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_two);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        View root = findViewById(R.id.epg_two_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new b_2(29));
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        root.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.epg_two_back).setOnClickListener(new EpgPlayClickListener(this, 0));
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.epg_two_back).setVisibility(View.GONE);
        }

        String id = getIntent().getStringExtra("cat_id");
        channelId = id == null ? "" : id;
        ((TextView) findViewById(R.id.epg_two_title)).setText(getIntent().getStringExtra("cat_name"));

        repo = new ActionCallback(this, 23);
        settings = new AppHelper(this, 15);
        progressView = findViewById(R.id.epg_two_progress);
        recyclerView = (RecyclerView) findViewById(R.id.epg_two_channels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        programList = (RecyclerView) findViewById(R.id.epg_two_programs);
        programList.setLayoutManager(new LinearLayoutManager(this));
        programEmpty = (TextView) findViewById(R.id.epg_two_programs_empty);

        new LoadDataTask(this).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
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
