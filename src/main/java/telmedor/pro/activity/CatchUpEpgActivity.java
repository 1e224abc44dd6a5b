package telmedor.pro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.media3.extractor.mp4.b_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.listeners.CallbackAdapter;
import app.listeners.ContentLoadTask;
import app.model.ArchiveEpgEntry;
import app.model.DateFilterKey;
import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.utils.MediaHelpers;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * The catch-up guide of one channel (extras "stream_id", "stream_name", "stream_icon"): loads the
 * channel's archived programmes (ContentLoadTask kind 5), shows one chip per day (ActivityLoadTask
 * kind 1) and the programmes of the chosen day (LoadDataTask); a programme click plays it through
 * the panel's timeshift URL.
 */
public class CatchUpEpgActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public String streamId = "";
    public AppHelper helper;
    /** The same store as helper; the programme list reads its 12-hour setting under this name. */
    public AppHelper settingsStore;
    public ProgressDialog loadingDialog;
    public View progressView;
    public View contentContainer;

    /** Every archived programme of the channel, in the panel's order (three names, one list). */
    public final ArrayList<ArchiveEpgEntry> programs = new ArrayList<>();
    public final ArrayList<ArchiveEpgEntry> epgEntries = programs;
    public final ArrayList<ArchiveEpgEntry> entries = programs;
    /** The programmes of the chosen day, as listed. */
    public final ArrayList<ArchiveEpgEntry> filteredEntries = new ArrayList<>();
    /** One key per day, as the day chips list them (two names, one list). */
    public final ArrayList<DateFilterKey> dayItems = new ArrayList<>();
    public final ArrayList<DateFilterKey> dateKeys = dayItems;
    /** The panel's programme start format (two names, one parser). */
    public final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final SimpleDateFormat inputFormat = dateParser;

    /**
     * Shows the empty message in place of the programme list; with keepDays false (nothing in the
     * archive at all) the day chips go too.
     */
    public final void showEmptyState(boolean keepDays) {
        progressView.setVisibility(View.GONE);
        findViewById(R.id.rv_archive_epg_search).setVisibility(View.GONE);
        if (!keepDays) {
            findViewById(R.id.content_recyclerview).setVisibility(View.GONE);
        }
        contentContainer.setVisibility(View.VISIBLE);
    }

    public final void setEmptyState(boolean keepDays) {
        showEmptyState(keepDays);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up_epg);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        View root = findViewById(R.id.catchup_epg_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new b_2(23));
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        root.setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(R.id.catchup_epg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.catchup_epg_back).setVisibility(View.GONE);
        }

        String id = getIntent().getStringExtra("stream_id");
        streamId = id == null ? "" : id;
        ((TextView) findViewById(R.id.catchup_epg_title)).setText(getIntent().getStringExtra("stream_name"));
        String icon = getIntent().getStringExtra("stream_icon");
        if (icon != null && !icon.isEmpty()) {
            Glide.with(this).load(icon).into((ImageView) findViewById(R.id.catchup_epg_icon));
        }

        helper = new AppHelper(this, 15);
        settingsStore = helper;
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.activity_loading));
        progressView = findViewById(R.id.catchup_epg_progress);
        contentContainer = findViewById(R.id.catchup_epg_empty);

        new ContentLoadTask(this, new CallbackAdapter(this, 0),
                MediaHelpers.buildActionBody("get_simple_data_table", "stream_id", streamId,
                        helper.getUsername(), helper.getPassword())).execute();
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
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
