/*
 * Holds the four child views of one poster row. They are looked up once when the holder is
 * created, so each bind reuses them instead of searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PosterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View container;
    public final ImageView posterImage;
    public final TextView subtitle;
    public final TextView title;

    public PosterViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131428011);
        posterImage = (ImageView) itemView.findViewById(2131428234);
        subtitle = (TextView) itemView.findViewById(2131429303);
        title = (TextView) itemView.findViewById(2131429307);
    }
}
