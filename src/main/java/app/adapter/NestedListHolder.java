/*
 * Holds the inner RecyclerView that HomeContentAdapter assigns and sets up to scroll sideways for
 * "logo" sections.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NestedListHolder extends RecyclerView.ViewHolder {
    public RecyclerView nestedList;
    public NestedListHolder(View view) {
        super(view);
    }
}
