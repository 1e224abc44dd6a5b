/*
 * Card holder whose image and title fields start null and are filled by
 * ImageCardAdapter.onCreateViewHolder.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageCardHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public ImageCardHolder(View view) {
        super(view);
    }
}
