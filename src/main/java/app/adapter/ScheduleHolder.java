/*
 * Schedule row holder; HomeContentAdapter fills its title and time views right after constructing
 * it.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ScheduleHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView timeView;
    public ScheduleHolder(View view) {
        super(view);
    }
}
