/*
 * A bare holder for a row with three text views and a layout. The constructor assigns nothing, so
 * the code creating it must fill every field before binding.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView durationView;
    public TextViewHolder(View view) {
        super(view);
    }

}
