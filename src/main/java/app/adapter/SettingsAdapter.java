/*
 * Lays out SettingItem entries as fixed-size tiles. Each bind sets the title and icon, sizes the
 * container from a four-column width, and attaches an ActionClickListener that carries the item
 * and its position.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DataTask;
import app.model.SettingItem;
import common.UiUtils;

import java.util.ArrayList;

import telmedor.pro.R;
import telmedor.pro.activity.SettingActivity;

public final class SettingsAdapter extends RecyclerView.Adapter {

    public final DataTask listener;
    public final ArrayList items;
    public final int itemWidth;
    public final int itemHeight;

    public SettingsAdapter(SettingActivity context, ArrayList<SettingItem> list, DataTask listener) {
        this.items = list;
        this.listener = listener;
        int columnCount = 4;
        this.itemWidth = UiUtils.calculateItemWidth(context, columnCount);
        // The height is 0.6 times the width, truncated, e.g. a width of 257 gives a height of 154.
        this.itemHeight = (int) (this.itemWidth * 0.6);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.item_player_button, parent, false);
        RowViewHolder rowHolder = new RowViewHolder(view);
        // RowViewHolder looks up nothing itself, so its three fields are filled here. Without
        // this, binding would throw NullPointerException.
        rowHolder.container = (RelativeLayout) view.findViewById(R.id.relative3);
        rowHolder.titleView = (TextView) view.findViewById(R.id.tvMediaName);
        rowHolder.icon = (ImageView) view.findViewById(R.id.imgLauncher);
        return rowHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        RowViewHolder holder = (RowViewHolder) rawHolder;

        SettingItem item = (SettingItem) this.items.get(position);
        holder.titleView.setText(item.title);
        holder.container.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));

        try {
            // Any exception from setting the icon is swallowed, and the click listener below is
            // still attached.
            holder.icon.setImageResource(item.iconRes);
        } catch (Exception e) {
            // an invalid icon resource is ignored
        }
        // The listener is replaced on each bind, so it always carries the current item and
        // position.
        holder.container.setOnClickListener(new ActionClickListener(this, item, position));
    }

}
