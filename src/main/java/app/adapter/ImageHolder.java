/*
 * Wraps a row view whose container and image fields start null; callers must assign them before
 * use.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public ImageView imageView;
    public ImageHolder(View imgView) {
        super(imgView);

    }
}
