package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Used by RowAdapter viewType 1. Binding dereferences all four fields without null checks.
 */
public final class EpisodeHolder2 extends RecyclerView.ViewHolder {
    // Views are looked up and assigned by the adapter after inflation
    public TextView numberView, titleView;
    public ImageView iconView;
    public LinearLayout menuView;

    public EpisodeHolder2(final View view) {
        super(view);
    }
}
