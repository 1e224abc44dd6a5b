/*
 * Caches the title, icon and container views of a header row, each found once by id when the
 * holder is created, so binding code can use the fields directly.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class HeaderHolder2 extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout container;

    public HeaderHolder2(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.header_title);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.container = (RelativeLayout) view.findViewById(R.id.header_container);
    }
}
