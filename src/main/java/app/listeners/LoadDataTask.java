/*
 * Runs one of four screen loads as an AsyncTaskExecutor task, with the screen fixed by the
 * constructor used. onPreRun shows a progress indicator and resets state. doInBackground fills the
 * data object from the owning activity's source and returns "1", or "0" when an exception is
 * caught. onPostExecute receives that string, hides the indicator, and either shows an empty state
 * or hands the results to the activity's list and adapter.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageListAdapter;
import app.adapter.RowAdapter;
import app.adapter.SearchAdapter;
import app.model.ArchiveEpgEntry;
import app.model.DateFilterKey;
import app.config.AppConfig;
import app.utils.AsyncTaskExecutor;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import telmedor.pro.R;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.EPGOneActivity;
import telmedor.pro.activity.EPGTwoActivity;
import telmedor.pro.activity.RadioActivity;

public final class LoadDataTask extends AsyncTaskExecutor {
    // 0: catch-up EPG by date, 1: EPG one, 2: EPG two, 3: radio channels
    public final int mode;
    /**
     * Holds a DateFilterKey in mode 0 and an ArrayList of loaded items in the other modes. Each
     * branch casts it to that type, so the mode and the data type must come from the same
     * constructor.
     */
    public final Serializable data;
    /**
     * The activity the mode expects; every branch casts it to that screen's class.
     */
    public final AppCompatActivity owner;

    /**
     * Mode 1 starts with an empty list that doInBackground fills from the EPG one activity's
     * repository.
     */
    public LoadDataTask(EPGOneActivity activity) {
        this.mode = 1;
        this.owner = activity;
        this.data = new ArrayList();
    }

    @Override
    public final String doInBackground() {
        switch (this.mode) {
            case 0:
                try {
                    CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.owner;
                    // Entries are matched by calendar day in the default locale. Each start string
                    // is parsed with the activity's inputFormat, reformatted as year-month-day and
                    // compared with the key's value, so only entries from the requested day are
                    // copied into filteredEntries.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    for (int i = 0; i < catchUpEpgActivity.entries.size(); i++) {
                        Date date = catchUpEpgActivity.inputFormat.parse(((ArchiveEpgEntry) catchUpEpgActivity.entries.get(i)).start);
                        // A null parse result skips that entry.
                        if (date != null) {
                            String formatted = simpleDateFormat.format(date);
                            if (((DateFilterKey) this.data).value.equals(formatted)) {
                                catchUpEpgActivity.filteredEntries.add((ArchiveEpgEntry) catchUpEpgActivity.entries.get(i));
                            }
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 1:
                try {
                    ((ArrayList) this.data).addAll(((EPGOneActivity) this.owner).repo.loadEntries(((EPGOneActivity) this.owner).channelId));
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 2:
                try {
                    ((ArrayList) this.data).addAll(((EPGTwoActivity) this.owner).repo.loadEntries(((EPGTwoActivity) this.owner).channelId));
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            default:
                try {
                    ((ArrayList) this.data).addAll(((RadioActivity) this.owner).dialogTask.getChannels());
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0: {
                String status = (String) result;
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.owner;
                // The views are only touched while the activity is not finishing, so a result that
                // arrives after the screen closes is dropped.
                if (!catchUpEpgActivity.isFinishing()) {
                    catchUpEpgActivity.progressView.setVisibility(View.GONE);
                    // An empty result shows the empty state, whether no entry matched the day or
                    // an exception stopped the loop before any match. Otherwise the search list is
                    // built with the user's time format setting.
                    if (catchUpEpgActivity.filteredEntries.isEmpty()) {
                        catchUpEpgActivity.showEmptyState(true);
                    } else {
                        RecyclerView recyclerView = (RecyclerView) catchUpEpgActivity.findViewById(R.id.rv_archive_epg_search);
                        recyclerView.setLayoutManager(new LinearLayoutManager(catchUpEpgActivity));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(new SearchAdapter(Boolean.valueOf(catchUpEpgActivity.settingsStore.getTimeFormat()), catchUpEpgActivity.filteredEntries, new EpgActivityRef(catchUpEpgActivity)));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 1: {
                String status = (String) result;
                ArrayList list = (ArrayList) this.data;
                EPGOneActivity epgOneActivity = (EPGOneActivity) this.owner;
                if (!epgOneActivity.isFinishing()) {
                    epgOneActivity.progressView.setVisibility(View.GONE);
                    // An empty result hides one view and shows another by resource id. A non-empty
                    // result is appended to the activity's entries before the adapter is built
                    // over them.
                    if (list.isEmpty()) {
                        epgOneActivity.findViewById(2131428406).setVisibility(View.GONE);
                        epgOneActivity.findViewById(2131428407).setVisibility(View.VISIBLE);
                    } else {
                        epgOneActivity.entries.addAll(list);
                        RowAdapter rowAdapter = epgOneActivity.adapter = new RowAdapter(epgOneActivity, epgOneActivity.entries, new CallbackAdapter(epgOneActivity, 1), (byte) 0);
                        epgOneActivity.recyclerView.setAdapter(rowAdapter);
                        RowAdapter adapter = epgOneActivity.adapter;
                        // The adapter is given the activity's current selection before
                        // notifyDataSetChanged, so the redraw uses it; refreshViews then updates
                        // the rest of the screen.
                        adapter.selectedPosition = epgOneActivity.selectedPosition;
                        adapter.notifyDataSetChanged();
                        epgOneActivity.refreshViews();
                    }
                }
                return;
            }
            case 2: {
                String status = (String) result;
                ArrayList list = (ArrayList) this.data;
                EPGTwoActivity epgTwoActivity = (EPGTwoActivity) this.owner;
                if (!epgTwoActivity.isFinishing()) {
                    View progressView = epgTwoActivity.progressView;
                    // Unlike the EPG one screen, this screen's progress view may be null, and it
                    // is checked both here and in onPreRun.
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    if (list.isEmpty()) {
                        epgTwoActivity.findViewById(2131428406).setVisibility(View.GONE);
                        epgTwoActivity.findViewById(2131428407).setVisibility(View.VISIBLE);
                    } else {
                        epgTwoActivity.entries.addAll(list);
                        RowAdapter rowAdapter = epgTwoActivity.adapter = new RowAdapter(epgTwoActivity, epgTwoActivity.entries, new CallbackAdapter(epgTwoActivity, 2), (byte) 0);
                        epgTwoActivity.recyclerView.setAdapter(rowAdapter);
                        // The list is focused on the selected position and the adapter gets the
                        // same selection. The play button gets its click listener only when
                        // entries exist.
                        epgTwoActivity.focusPosition(epgTwoActivity.selectedPosition);
                        RowAdapter adapter = epgTwoActivity.adapter;
                        adapter.selectedPosition = epgTwoActivity.selectedPosition;
                        adapter.notifyDataSetChanged();
                        epgTwoActivity.findViewById(2131429499).setOnClickListener(new EpgPlayClickListener(epgTwoActivity, 1));
                    }
                }
                return;
            }
            default: {
                String status = (String) result;
                ArrayList list = (ArrayList) this.data;
                RadioActivity radioActivity = (RadioActivity) this.owner;
                if (!radioActivity.isFinishing()) {
                    radioActivity.progressDialog.dismiss();
                    if (list.isEmpty()) {
                        radioActivity.refreshChannelView();
                    } else {
                        radioActivity.channels.addAll(list);
                        // Playback restarts at the first channel. The channels replace the
                        // shared playlist.
                        AppConfig.currentIndex = 0;
                        ArrayList channels = radioActivity.channels;
                        AppConfig.channels.clear();
                        AppConfig.channels.addAll(channels);
                        // The shared list is cleared before the copy, so channels from an earlier
                        // load do not remain in it. The activity's own channels list is appended
                        // to, not cleared.
                        radioActivity.playCurrentChannel();
                        ImageListAdapter imageListAdapter = new ImageListAdapter(radioActivity, radioActivity.channels, new CallbackAdapter(radioActivity, 8));
                        radioActivity.channelList.setAdapter(imageListAdapter);
                        radioActivity.refreshChannelView();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPreRun() {
        switch (this.mode) {
            case 0:
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.owner;
                catchUpEpgActivity.progressView.setVisibility(View.VISIBLE);
                catchUpEpgActivity.contentContainer.setVisibility(View.GONE);
                catchUpEpgActivity.findViewById(R.id.rv_archive_epg_search).setVisibility(View.GONE);
                // filteredEntries is cleared before each run, so a new day's matches do not mix
                // with the previous day's; the isEmpty check only skips clearing a list that is
                // already empty.
                if (!catchUpEpgActivity.filteredEntries.isEmpty()) {
                    catchUpEpgActivity.filteredEntries.clear();
                    return;
                }
                return;
            case 1:
                ((EPGOneActivity) this.owner).progressView.setVisibility(View.VISIBLE);
                return;
            case 2:
                View view = ((EPGTwoActivity) this.owner).progressView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                ((RadioActivity) this.owner).progressDialog.show();
                return;
        }
    }

    public LoadDataTask(EPGTwoActivity activity) {
        this.mode = 2;
        this.owner = activity;
        this.data = new ArrayList();
    }

    /**
     * Mode 0 keeps the date key in data; its value is compared with the formatted start day of
     * each entry.
     */
    public LoadDataTask(CatchUpEpgActivity activity, DateFilterKey dateFilterKey) {
        this.mode = 0;
        this.owner = activity;
        this.data = dateFilterKey;
    }

    /**
     * Mode 3 loads radio channels; every override handles it in its default branch.
     */
    public LoadDataTask(RadioActivity activity) {
        this.mode = 3;
        this.owner = activity;
        this.data = new ArrayList();
    }
}
