/*
 * Holds the two text views and two marker views of a category row; CategoryAdapter shows one text
 * and one marker depending on TV mode and hides the others.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

// Category holder
public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView subtitleView;
    public final View markerA;
    public final View markerB;


    public CategoryHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.channels_tabs_item_text);
        markerA = itemView.findViewById(R.id.channels_tabs_marker);
        subtitleView = itemView.findViewById(R.id.channels_tabs_item_text_one);
        markerB = itemView.findViewById(R.id.channels_tabs_marker_one);

    }
}
