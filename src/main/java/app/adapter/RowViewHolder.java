/*
 * A bare holder whose fields stay null until the code creating it assigns them, as SettingsAdapter
 * does right after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView titleView;
    public RelativeLayout container;

    public RowViewHolder(View view) {
        super(view);
    }

}
