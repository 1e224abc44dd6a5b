/*
 * Shows one of three lists in a RecyclerView, chosen by which constructor runs: channels with a
 * remote icon, favorites with a caption built from a string resource, or local videos with a
 * shortened storage path. The constructor fixes viewType, and that value then selects the holder
 * class, layout and binding branch in onCreateViewHolder and onBindViewHolder. Each branch reads
 * its row from items at the bound position and casts it to that type's model, so the list passed
 * in must hold only that model.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import app.listeners.CallbackAdapter;
import app.listeners.CatchUpLiveItemListener;
import app.listeners.PermissionResultHandler;
import app.model.Channel;
import app.model.FavoriteItem;
import app.model.LocalVideo;
import app.utils.MediaHelpers;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import telmedor.pro.R;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public List items;
    /**
     * callback holds the CallbackAdapter for favorites or the PermissionResultHandler for local
     * videos; the channel constructor never sets it, so it stays null there.
     */
    public Object callback;
    // Holds the item list or, for the favorites layout, the context
    public final Object source;
    /**
     * handler holds the item click listener for channels or a DatabaseHelper built from the
     * context for favorites; local videos leave it null.
     */
    public Object handler;
    public final int viewType;

    public MultiTypeAdapter(ArrayList arrayList, CatchUpLiveItemListener itemClickListener) {
        this.viewType = 0;
        this.items = arrayList;
        this.source = arrayList;
        this.handler = itemClickListener;
    }

    public MultiTypeAdapter(Context context, ArrayList revertedList, CallbackAdapter callbackAdapter) {
        this.viewType = 1;
        this.items = revertedList;
        this.callback = callbackAdapter;
        this.source = context;
        this.handler = new DatabaseHelper(context);
    }

    public MultiTypeAdapter(ArrayList arrayList, PermissionResultHandler callback) {
        this.viewType = 2;
        this.items = arrayList;
        this.source = arrayList;
        this.callback = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case wraps the view returned by o_2.h for its layout in the holder class for this
        // viewType; favorites and local videos share card_download_item but use different holder
        // classes.
        switch (this.viewType) {
            case 0:
                return new HeaderHolder2(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.cardview_category, parent, false));
            case 1:
                return new InfoViewHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.card_download_item, parent, false));
            default:
                return new SummaryHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.card_download_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0: {
                final HeaderHolder2 headViewHolder = (HeaderHolder2) holder;
                final Channel model = (Channel) this.items.get(position);
                TextView titleView2 = headViewHolder.title;
                ImageView imageView2 = headViewHolder.icon;
                titleView2.setText(model.name);
                try {
                    // A null or empty icon URL skips Picasso and shows ic_menu_tv directly; the
                    // same drawable is the placeholder and error image, and any exception while
                    // building the request also falls back to it.
                    if (model.icon == null || model.icon.isEmpty()) {
                        imageView2.setImageResource(R.drawable.ic_menu_tv);
                    } else {
                        RequestCreator request = Picasso.get().load(model.icon);
                        request.placeholder(R.drawable.ic_menu_tv);
                        request.error(R.drawable.ic_menu_tv);
                        request.into(imageView2, null);
                    }
                } catch (Exception e) {
                    imageView2.setImageResource(R.drawable.ic_menu_tv);
                }
                // The listener captures the position at bind time; the last argument is 0 for
                // channel rows and 3 for local videos.
                headViewHolder.container.setOnClickListener(new ActionClickListener(this, position, 0));
                return;
            }
            case 1: {
                InfoViewHolder holder1 = (InfoViewHolder) holder;
                final FavoriteItem item = (FavoriteItem) items.get(position);
                String titleStr = item.name;
                // The subtitle is the action_favorite_added string, a space, then the URL; the
                // cast needs source to be the Context that the favorites constructor stored.
                String subtitleStr = ((Context) this.source).getString(R.string.action_favorite_added) + " " + item.url;

                holder1.titleView.setText(titleStr);
                holder1.subtitleView.setText(subtitleStr);

                holder1.container.setOnClickListener(new ItemClickListener2(this, holder1, position, 0));

                int[] colors = {
                    R.color.blue,
                    R.color.green,
                    R.color.red,
                    R.color.yellow,
                    R.color.primaryColor,
                    R.color.tertiaryColor,
                    R.color.divider
                };


                // The icon is set from a colour resource picked by cycling the seven entries by
                // position, so position 9 gives 9 % 7 = 2, red, and rows seven apart share a
                // colour.
                int colorIndex = position % colors.length;
                holder1.icon.setImageResource(colors[colorIndex]);

                // Long clicks pass the holder rather than a captured position, with code 2.
                holder1.container.setOnLongClickListener(new ItemLongClickListener(this, holder1, 2));

                return;
            }
            default: {
                SummaryHolder holder2 = (SummaryHolder) holder;
                final LocalVideo item2 = (LocalVideo) items.get(position);
                String name = item2.name;
                String path = item2.path;

                // Paths under /storage/emulated/0/ are shown with that prefix removed, e.g.
                // /storage/emulated/0/Movies/a.mp4 becomes Movies/a.mp4; replace removes every
                // occurrence, not only the leading one. Any other path is not shown, and the
                // subtitle repeats the name instead. path must be non-null.
                if (path.contains("/storage/emulated/0/")) {
                    String newPath = path.replace("/storage/emulated/0/", "");
                    holder2.subtitleView.setText(newPath);
                } else {
                    holder2.subtitleView.setText(item2.name);
                }

                holder2.titleView.setText(name);

                int[] colors2 = {
                    R.color.blue,
                    R.color.green,
                    R.color.red,
                    R.color.yellow,
                    R.color.primaryColor,
                    R.color.tertiaryColor,
                    R.color.divider
                };


                // This uses the same seven-colour cycle as favorites, so both lists give a given
                // position the same colour.
                int colorIndex2 = position % colors2.length;
                holder2.imageView.setImageResource(colors2[colorIndex2]);

                holder2.container.setOnClickListener(new ActionClickListener(this, position, 3));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every type counts the same items list, so a null list passed to any constructor fails
        // here.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
