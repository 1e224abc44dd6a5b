/*
 * Holder for a card with a title, subtitle, image and container. The constructor sets none of
 * them, so they must be assigned before use.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class InfoCardHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout container;
    public TextView subtitleView;
    public ImageView imageView;

    public InfoCardHolder(View view) {
        super(view);
    }
}
