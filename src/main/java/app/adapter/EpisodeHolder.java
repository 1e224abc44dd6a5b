/*
 * Row holder for an episode. The constructor resolves the poster, title, rating bar, date text,
 * subtitle, progress bar and clickable container once, and EpisodeAdapter reads these final fields
 * on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EpisodeHolder extends RecyclerView.ViewHolder {
    public final ImageView posterView;
    public final TextView titleView;
    public final RatingBar ratingBar;
    /**
     * EpisodeAdapter writes the formatted air date into this view.
     */
    public final TextView ratingText;
    public final TextView subtitleView;
    /**
     * Shown with the saved playback position when there is one, hidden otherwise.
     */
    public final ProgressBar progressBar;
    public final RelativeLayout container;

    public EpisodeHolder(View view) {
        super(view);
        this.posterView = (ImageView) view.findViewById(2131428202);
        this.titleView = (TextView) view.findViewById(2131429275);
        this.ratingBar = (RatingBar) view.findViewById(2131428797);
        this.ratingText = (TextView) view.findViewById(2131429260);
        this.subtitleView = (TextView) view.findViewById(2131429334);
        this.container = (RelativeLayout) view.findViewById(2131428831);
        this.progressBar = (ProgressBar) view.findViewById(2131428763);
    }
}
