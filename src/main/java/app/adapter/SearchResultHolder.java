/*
 * SearchAdapter mode 2 assigns the icon, title and subtitle views after construction; until then
 * the fields are null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a search result.
 */

public final class SearchResultHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;

    public SearchResultHolder(View rowView) {
        super(rowView);
    }

}
