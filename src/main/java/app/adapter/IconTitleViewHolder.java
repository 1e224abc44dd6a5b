/*
 * Caches an icon, a button label and their enclosing layout for one row, each looked up by id once
 * when the holder is built.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class IconTitleViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView titleView;
    public final LinearLayout container;
    public IconTitleViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.imgExtraIcon);
        this.titleView = (TextView) view.findViewById(R.id.txtbtn);
        this.container = (LinearLayout) view.findViewById(R.id.mylyout);
    }
}
