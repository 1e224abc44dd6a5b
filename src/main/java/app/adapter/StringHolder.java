/*
 * SearchAdapter mode 3 fills the title and image fields after construction; the constructor leaves
 * them null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StringHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;

    public StringHolder(View rowView) {
        super(rowView);
    }

}
