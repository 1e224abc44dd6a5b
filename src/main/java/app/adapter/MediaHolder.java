/*
 * Holds the cover, type icon, title and subtitle views for a full-size search result row; the
 * adapter sets the fields after inflating.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaHolder extends RecyclerView.ViewHolder {
    public ImageView cover;
    public ImageView typeIcon;
    public TextView title;
    public TextView subtitle;

    public MediaHolder(View view) {
        super(view);
    }
}
