/*
 * Serves two kinds of list from one adapter, chosen by the constructor. In section mode each
 * Section becomes a row typed by its type string. A "logo" row holds a sideways list of channel
 * cards through ImageCardAdapter, and a "listings" row holds a sideways list run by a second
 * HomeContentAdapter in schedule mode. Any other type shows a loading row. In schedule mode each
 * EpgEntry becomes a row with its title and its start and end times, in 12- or 24-hour form.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import format.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import json.JsonArrayFactory;

import models.EpgEntry;
import models.Section;

import base.BaseActivity;

public class HomeContentAdapter extends RecyclerView.Adapter {
    // 0: home sections, 1: schedule entries
    public final int mode;
    /**
     * Holds Section objects in mode 0 and EpgEntry objects in mode 1; the casts in the type and
     * bind methods depend on this.
     */
    public final List items;
    /**
     * Chooses between the "hh:mm a" and "HH:mm" patterns for schedule rows, and is passed on to
     * nested schedule adapters.
     */
    public final Boolean use12HourFormat;

    public HomeContentAdapter(Boolean use12HourFormat, List items) {
        this.mode = 1;
        this.items = items;
        this.use12HourFormat = use12HourFormat;
    }

    public HomeContentAdapter(BaseActivity activity, Boolean use12HourFormat, ArrayList<Section> items) {
        this.mode = 0;
        this.items = items;
        this.use12HourFormat = use12HourFormat;
    }

    @Override
    public int getItemViewType(int position) {
        // Schedule mode has a single row layout, so it keeps the default view type.
        if (mode != 0) {
            return super.getItemViewType(position);
        }
        String type = ((Section) this.items.get(position)).type;
        // A null type is treated as empty and so gives the loading row. For example, "logo" gives
        // 1 and "weather" gives 0.
        return switch (type != null ? type : "") {
            case "logo" -> 1;
            case "listings" -> 2;
            default -> 0;
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mode != 0) {
            View v = o_2.h(parent, 2131624353, parent, false);
            ScheduleHolder scheduleHolder = new ScheduleHolder(v);
            scheduleHolder.titleView = (TextView) v.findViewById(2131428199);
            scheduleHolder.timeView = (TextView) v.findViewById(2131428198);
            return scheduleHolder;
        }
        RecyclerView.ViewHolder holder;
        View v;
        if (viewType == 1) {
            // Nested list layout
            v = o_2.h(parent, 2131624136, parent, false);
            NestedListHolder nestedHolder = new NestedListHolder(v);
            nestedHolder.nestedList = (RecyclerView) v.findViewById(2131428884);
            // Orientation 0 is horizontal, so each section row scrolls sideways.
            nestedHolder.nestedList.setLayoutManager(new LinearLayoutManager(nestedHolder.nestedList.getContext(), 0, false));
            nestedHolder.nestedList.setItemAnimator(new DefaultItemAnimator());
            holder = nestedHolder;
        } else if (viewType == 2) {
            // Recycler view layout (for listings)
            v = o_2.h(parent, 2131624136, parent, false);
            RecyclerHolder recyclerHolder = new RecyclerHolder(v);
            recyclerHolder.recyclerView = (RecyclerView) v.findViewById(2131428884);
            recyclerHolder.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerHolder.recyclerView.getContext(), 0, false));
            recyclerHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            holder = recyclerHolder;
        } else {
            // Loading layout
            v = o_2.h(parent, 2131624137, parent, false);
            holder = new LoadingHolder(v);
            ProgressBar loadingBar = (ProgressBar) v.findViewById(2131428775);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mode != 0) {
            ScheduleHolder scheduleHolder = (ScheduleHolder) holder;
            EpgEntry entry = (EpgEntry) this.items.get(position);
            scheduleHolder.titleView.setText(JsonArrayFactory.toText(entry.title));
            String pattern;
            if (use12HourFormat) {
                pattern = "hh:mm a";
            } else {
                pattern = "HH:mm";
            }
            // Start and end times are parsed as integers before formatting, so both fields must
            // hold whole numbers.
            String timeRange = DateFormatter.formatTime(Integer.parseInt(entry.startTime), pattern) + " - " + DateFormatter.formatTime(Integer.parseInt(entry.endTime), pattern);
            scheduleHolder.timeView.setText(timeRange);
            return;
        }
        if (holder instanceof NestedListHolder) {
            NestedListHolder nestedHolder = (NestedListHolder) holder;
            if (nestedHolder.nestedList != null) {
                // A new adapter is built on every bind, so a recycled row shows the channels of
                // the section now at this position.
                ImageCardAdapter adapter = new ImageCardAdapter(((Section) this.items.get(position)).channels);
                nestedHolder.nestedList.setAdapter(adapter);
            }
        } else if (holder instanceof RecyclerHolder) {
            RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
            if (recyclerHolder.recyclerView != null) {
                // The nested adapter uses the two-argument constructor, which selects schedule
                // mode for the section's listings.
                HomeContentAdapter adapter = new HomeContentAdapter(use12HourFormat, ((Section) this.items.get(position)).listings);
                recyclerHolder.recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Schedule rows keep RecyclerView.Adapter's default id, NO_ID; section rows use their
        // position.
        if (mode != 0) {
            return super.getItemId(position);
        }
        return position;
    }
}
