/*
 * Forwards the list position straight to playEpisode on the details activity, so tapping a row
 * plays the episode at that position.
 */
package app.listeners;

import app.callbacks.ItemCallback;
import telmedor.pro.activity.DetailsSeriesActivity;

public final class DetailsSeriesSelectListener implements ItemCallback {
    public final DetailsSeriesActivity activity;

    public DetailsSeriesSelectListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openItem(int position) {
        activity.playEpisode(position);
    }
}
