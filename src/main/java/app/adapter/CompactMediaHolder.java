/*
 * Holds the cover, type icon, title and subtitle views for a compact search result row; the
 * adapter fills these fields after inflation.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CompactMediaHolder extends RecyclerView.ViewHolder {
    public ImageView cover;
    public ImageView typeIcon;
    public TextView title;
    public TextView subtitle;

    public CompactMediaHolder(View view) {
        super(view);
    }
}
