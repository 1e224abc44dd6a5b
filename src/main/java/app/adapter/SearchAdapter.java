/*
 * Runs five kinds of list from one adapter class: viewType 0 shows archive EPG entries, 1 shows
 * categories with a favorite star, 2 shows search results with an icon and type label, and 3 or
 * any other value shows plain strings. The three Object fields change meaning with the mode, and
 * onCreateViewHolder, onBindViewHolder and getItemCount each switch on viewType to cast them back.
 * The two list constructors set modes 0 and 1 together with their fields. The one-argument
 * constructor sets only the mode, so for the other modes the caller must store a SearchActivity in
 * context and the list in payload before rows are created. Row clicks go to ClickDispatcher,
 * ActionClickListener or ItemClickListener2 with a mode-specific value.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import images.ImageLoader;
import app.listeners.ActionClickListener;
import app.listeners.CallbackAdapter;
import app.listeners.ClickDispatcher;
import app.listeners.EpgActivityRef;
import logging.Logger;
import app.model.ArchiveEpgEntry;
import model.FilterItem;
import app.model.ListItem;
import json.JsonArrayFactory;
import format.DateFormatter;
import telmedor.pro.R;
import telmedor.pro.activity.SearchActivity;

/**
 * Adapter whose rows and data depend on the mode given at construction.
 */

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction; it decides layouts, binding and counts for every row, apart from
     * RecyclerView's per-item view type.
     */
    public final int viewType;

    /**
     * Mode 0 holds the EpgActivityRef, mode 1 the CallbackAdapter, mode 2 a list of ListItem, and
     * mode 3 and the others a list of String.
     */
    public Object payload;
    /**
     * Mode 0 holds a Boolean choosing the clock pattern; mode 1 holds the set of favorite category
     * ids.
     */
    public Object flags;
    /**
     * Modes 0 and 1 hold the row list; the other modes hold the SearchActivity used to inflate
     * rows.
     */
    public Object context;

    public SearchAdapter(int viewType){
        this.viewType = viewType;
    }

    public SearchAdapter(Boolean useFormat, ArrayList<ArchiveEpgEntry> list, EpgActivityRef listener) {
        this.viewType = 0;
        context = list;
        payload = listener;
        flags = useFormat;
    }

    public SearchAdapter(ArrayList<FilterItem> categories, String favorites, CallbackAdapter callback) {
        viewType = 1;
        // Ids come from a comma-separated string, with blank and non-numeric entries skipped; " 3,
        // ,x,12" gives {3, 12}, and an empty or null string leaves the set empty.
        flags = new HashSet<Integer>();
        context = categories;
        payload = callback;
        // Fill favorites hash set
        if (!TextUtils.isEmpty(favorites)) {
            String[] favEntries = favorites.split(",");
            for (String fefId : favEntries) {
                try {
                    if (!fefId.trim().isEmpty())
                        ((HashSet<Integer>)flags).add(Integer.parseInt(fefId.trim()));
                } catch (NumberFormatException e) {
                }
            }
        }
    }

    /**
     * Inflates the holder matching this adapter's mode.
     *
     * @param parent inflation container
     * @param viewType child type, not used: the adapter's mode decides
     * @return a holder with its layout inflated
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch(this.viewType) {
            case 0:
                return new DetailViewHolder(o_2.h(parent, R.layout.adapter_item_epg_epg_list_entry, parent, false));
            case 1:
                return new FavoriteHolder(o_2.h(parent, R.layout.adapter_item_settings_home_item, parent, false));
            case 2: {
                // Modes 2 and later inflate with the SearchActivity in context, so it must be set
                // first.
                final View v = LayoutInflater.from((SearchActivity) context)
                        .inflate(R.layout.adapter_item_search_vod_live_item, parent, false);

                final SearchResultHolder vh = new SearchResultHolder(v);
                // The views are assigned here because SearchResultHolder's constructor leaves its
                // fields null.
                vh.imageView = v.findViewById(R.id.vod_live_item_icon);
                vh.titleView = v.findViewById(R.id.vod_live_item_title);
                vh.subtitleView = v.findViewById(R.id.vod_live_item_subtitle);
                return vh;
            }
            case 3: {
                final View v = LayoutInflater.from((SearchActivity) context)
                        .inflate(R.layout.adapter_item_search_search_title_i, parent, false);

                final StringHolder vh = new StringHolder(v);
                final ImageView f = v.findViewById(R.id.season_item_subtitle_favorite);
                vh.imageView = v.findViewById(R.id.season_item_trash);
                vh.titleView = v.findViewById(R.id.season_item_title);
                return vh;
            }
        }

        // Any mode above 3, or a negative one, ends here with a TitleHolder.
        final View v = LayoutInflater.from((SearchActivity) context)
                .inflate(R.layout.adapter_item_search_search_title_i_o, parent, false);


        final TitleHolder vh = new TitleHolder(v);
        final ImageView f = v.findViewById(R.id.season_item_subtitle);
        vh.imageView = v.findViewById(R.id.season_item_trash);
        vh.titleView = v.findViewById(R.id.season_item_title);
        return vh;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch(this.viewType){
            case 0: {
                final DetailViewHolder vh = (DetailViewHolder) holder;
                final ArchiveEpgEntry entry = ((List<ArchiveEpgEntry>)context).get(position);

                // Set title
                vh.titleView.setText(JsonArrayFactory.toText(entry.title));

                // Set the time range
                String pattern = (Boolean) flags ? "hh:mm a" : "HH:mm";
                // Timestamps are parsed with Integer.parseInt, so they must be decimal strings
                // within int range, or binding throws NumberFormatException; flags true picks the
                // 12-hour pattern with an AM/PM marker, and false picks the 24-hour one.
                String start = DateFormatter.formatTime(Integer.parseInt(entry.startTimestamp), pattern);
                String stop = DateFormatter.formatTime(Integer.parseInt(entry.stopTimestamp), pattern);
                int hrs = entry.archive;
                vh.subtitleView.setText(start + " - " + stop);

                // archive == 1 shows durationView and hides infoView; any other value does the
                // reverse.
                vh.durationView.setVisibility(hrs == 1 ? View.VISIBLE : View.GONE);
                vh.infoView.setVisibility(hrs == 1 ? View.GONE : View.VISIBLE);

                // Bind click listener
                vh.container.setOnClickListener(new ClickDispatcher(this, (Object) vh, 7));
                return;
            }
            case 1: {
                FavoriteHolder rowHolder = (FavoriteHolder) holder;
                final FilterItem cat = ((List<FilterItem>)context).get(position);

                rowHolder.titleView.setText(cat.name);

                // Set the image
                int f = -1;
                try {
                    // An id that is not a number leaves f at -1, which matches only if the
                    // favorites string contained "-1".
                    f = Integer.parseInt(cat.id.trim());
                } catch (NumberFormatException ignored) { }

                // The result is written back into the item, so cat.favorite follows the set each
                // time the row is bound.
                cat.favorite = ((HashSet<Integer>)flags).contains(f);
                if (cat.favorite)
                    rowHolder.imageView.setImageResource(R.drawable.settings_watching_star_red);
                else
                    rowHolder.imageView.setImageResource(R.drawable.settings_watching_star);

                // Bind click listener
                rowHolder.container.setOnClickListener(new ActionClickListener(this, cat, rowHolder, 1));
                return;
            }
            case 2: {
                final SearchResultHolder resultHolder = (SearchResultHolder) holder;
                final ArrayList<ListItem> results = (ArrayList<ListItem>) payload;
                final ListItem r = results.get(position);

                final ImageView imageView = resultHolder.imageView;

                resultHolder.titleView.setText(r.name);
                // type must be non-null; the comparison ignores case, so "Movie" shows "Filme",
                // while an unknown type such as "Radio" is shown as given, in its original case.
                final String type = r.type.toLowerCase();
                resultHolder.subtitleView.setText(
                        type.equals("channel") ? "Canal" : (
                                type.equals("movie") ? "Filme" : (type.equals("series")? "Série" : r.type)));
                // A null or empty icon sets the fallback image directly, so a reused row does not
                // keep the previous row's picture.
                if (r.icon != null && !r.icon.isEmpty()) {
                    ImageLoader.get()
                            .load(r.icon)
                            .placeholder(R.drawable.no_channel_drawable)
                            .error(R.drawable.no_channel_drawable)
                            .into(imageView, null);
                } else {
                    imageView.setImageResource(R.drawable.no_channel_drawable);
                }

                // Here the row position is passed as ClickDispatcher's third argument, where the
                // other rows pass a constant.
                resultHolder.itemView.setOnClickListener(new ClickDispatcher(this, r, position));
                // Making the row focusable and clickable lets it be reached and activated with a
                // keyboard or D-pad, not only by touch.
                resultHolder.itemView.setFocusable(true);
                resultHolder.itemView.setClickable(true);
                return;
            }
            case 3: {
                final StringHolder cvh = (StringHolder)holder;

                final String cf = ((ArrayList<String>) payload).get(position);

                cvh.titleView.setText(cf);

                // Bind callback
                cvh.itemView.setOnClickListener(new ClickDispatcher(this, (Object) cf, 27));
                // The row and its image get separate listeners, so tapping the row and tapping the
                // image are handled by different classes.
                cvh.imageView.setOnClickListener(new ItemClickListener2(this, cf, position, 2));
                cvh.itemView.setFocusable(true);
                cvh.itemView.setClickable(true);
                return;
            }

        }

        final TitleHolder cvh2 = (TitleHolder) holder;

        final String cf = ((ArrayList<String>)payload).get(position);

        cvh2.titleView.setText(cf);

        // Bind callback
        cvh2.itemView.setOnClickListener(new ClickDispatcher(this, (Object) cf, 28));
        // Same as mode 3 with ClickDispatcher value 28 and ItemClickListener2 mode 3; unlike mode
        // 3, the row is not made focusable here.
        cvh2.imageView.setOnClickListener(new ItemClickListener2(this, cf, position, 3));
        cvh2.itemView.setClickable(true);
    }

    @Override
    public int getItemCount() {
        switch(this.viewType){
            case 0:
                return ((List<ArchiveEpgEntry>)context).size();
            case 1:
                return ((List<FilterItem>)context).size();
        }
        final ArrayList<String> gridItems = (ArrayList<String>) payload;
        // Modes 2 and 3 show every entry; e.g. five strings give five rows in mode 3 but three in
        // the last mode.
        if (this.viewType == 2 || this.viewType == 3) {
            return gridItems.size();
        }
        // The last mode shows three rows at most
        return Math.min(gridItems.size(), 3);
    }
}
