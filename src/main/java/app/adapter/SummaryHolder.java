/*
 * Finds a row's title, subtitle, icon and wrapper once when the holder is created, so binding code
 * can reach them without further lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

/**
 * View holder with a title, a subtitle, an icon and a container.
 */

public final class SummaryHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final LinearLayout container;

    public SummaryHolder(View rowView) {
        super(rowView);

        titleView = rowView.findViewById(R.id.settings_main_text);
        // The subtitle is looked up by a raw integer id rather than an R.id constant; findViewById
        // returns null if the layout lacks it.
        subtitleView = rowView.findViewById(2131429425);
        imageView = rowView.findViewById(R.id.settings_item_icon);
        container = rowView.findViewById(R.id.settings_guide_fix_item_wrapper_default);
    }
}
