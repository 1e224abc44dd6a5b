package app.listeners;

import app.interfaces.OnItemClickListener;
import telmedor.pro.activity.DetailsSeriesActivity;

/**
 * Passes the clicked position to playEpisode unchanged.
 */
public final class DetailsSeriesSelectListener implements OnItemClickListener {
    public final DetailsSeriesActivity activity;

    public DetailsSeriesSelectListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.playEpisode(position);
    }
}
