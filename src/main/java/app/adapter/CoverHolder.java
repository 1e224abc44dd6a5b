/*
 * Caches the root, cover image, title and container views of a gallery item, looking each up once
 * by id so binding does not repeat the searches.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class CoverHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView cover;
    public final TextView title;
    public final LinearLayout container;

    public CoverHolder(View view) {
        super(view);
        // Kept as a plain View because the adapter only resizes it and sets its click listener.
        this.root = view.findViewById(R.id.root);
        this.cover = (ImageView) view.findViewById(R.id.gallery_cover);
        this.title = (TextView) view.findViewById(R.id.gallery_title);
        this.container = (LinearLayout) view.findViewById(R.id.gallery_container);
    }
}
