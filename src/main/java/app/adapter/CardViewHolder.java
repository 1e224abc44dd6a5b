/*
 * Holds the poster image, title, badge text and enclosing card of one list item, each looked up
 * once when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import telmedor.pro.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialCardView cardView;
    public CardViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.imgPoster);
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.subtitleView = (TextView) view.findViewById(R.id.tagLiveBadge);
        // The row's root view is stored as the card, so the layout must have a MaterialCardView at
        // its root or this cast throws ClassCastException.
        this.cardView = (MaterialCardView) view;
    }
}
