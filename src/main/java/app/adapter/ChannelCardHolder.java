/*
 * Row holder for a channel card. The constructor looks up the logo, name, description, button row
 * and overlay views once, so binding code reaches them through the final fields without searching
 * the view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChannelCardHolder extends RecyclerView.ViewHolder {
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView descriptionView;
    public final LinearLayout buttonRow;
    public final View overlayView;

    public ChannelCardHolder(View view) {
        super(view);

        this.overlayView = (View) view.findViewById(2131428011);
        this.logoView = (ImageView) view.findViewById(2131428234);
        this.buttonRow = (LinearLayout) view.findViewById(2131428390);
        this.nameView = (TextView) view.findViewById(2131429303);
        this.descriptionView = (TextView) view.findViewById(2131429307);
    }
}
