/*
 * Looks up the channel card's icon, title, container and marker views once per holder, so
 * RowAdapter's channel layout can set them on every bind without new lookups. Each lookup has its
 * own try block and leaves its field null on failure, which is why the binder null-checks each of
 * them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.MediaHelpers;
import telmedor.pro.R;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView title;
    public final View mark;

    public ItemHolder(final View view) {
        super(view);
        View viewById;
        View markView = null;
        try {
            viewById = view.findViewById(R.id.cardview_title);
        } catch (Exception e) {
            viewById = null;
        }

        this.icon = (ImageView) viewById;
        try {
            viewById = view.findViewById(R.id.cardview_title_default);
        } catch (Exception e2) {
            viewById = null;
        }
        this.title = (TextView) viewById;
        try {
            viewById = view.findViewById(R.id.container);
        } catch (Exception e3) {
            viewById = null;
        }
        this.container = (RelativeLayout) viewById;

        // itemView was set from view by the super call, so the marker is looked up in the same
        // layout; the null check leaves mark null instead of failing.
        View view2 = this.itemView;
        if (view2 != null) {
            try {
                markView = view2.findViewById(R.id.linearLayout);
            } catch (Exception e4) {
                markView = null;
            }
        }
        this.mark = markView;
    }
}
