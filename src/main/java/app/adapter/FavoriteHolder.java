/*
 * Holds the name text, star image and clickable wrapper of a row; SearchAdapter in mode 1 fills
 * the name, sets the star to match the favorite state and puts the click listener on the wrapper.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class FavoriteHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView imageView;
    public final RelativeLayout container;

    public FavoriteHolder(View rowView) {
        super(rowView);

        titleView = rowView.findViewById(R.id.settings_home_item_name);
        imageView = rowView.findViewById(R.id.settings_favorites_item_star);
        container = rowView.findViewById(R.id.settings_favorites_item_wrapper_default);

    }
}
