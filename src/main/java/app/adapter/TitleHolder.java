/*
 * SearchAdapter's default mode fills the title and image fields after construction; the
 * constructor leaves them null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView imageView;

    public TitleHolder(View listItem) {
        super(listItem);
    }

}
