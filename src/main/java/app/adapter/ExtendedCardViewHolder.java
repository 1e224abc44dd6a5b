/*
 * Holds a poster card's views for MediaCardAdapter's series mode. That mode sizes the thumbnail
 * and overlay to the card, puts the name in subtitleView and the rating in titleView, and hides
 * container when the rating is "0".
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class ExtendedCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * MediaCardAdapter attaches the card's click listener to this view.
     */
    public final View overlay;
    public ExtendedCardViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.linearListBg);
        this.overlay = view.findViewById(2131428011);
        this.thumbnail = (ImageView) view.findViewById(2131428234);
        this.titleView = (TextView) view.findViewById(R.id.video_mode_before);
        this.subtitleView = (TextView) view.findViewById(R.id.videotag);
    }
}
