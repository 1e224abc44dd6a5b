/*
 * Handles long presses on the Glossy TV, movies and series tiles: when the section already has a
 * stored date it opens a message dialog whose GlossyCallback re-syncs that section on confirm, and
 * otherwise does nothing.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.GlossyActivity;

public final class GlossyLongClickListener implements View.OnLongClickListener {

    public final GlossyActivity activity;
    public final int action;

    public GlossyLongClickListener(GlossyActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0:
                // Callback codes 7, 3 and 6 map in onConfirm to syncTv, syncMovies and syncSeries;
                // action 0 is TV, 1 movies, any other value series.
                if (!activity.moxi.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new GlossyCallback(activity, 7));
                    break;
                }
                break;
            case 1:
                if (!activity.moxi.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new GlossyCallback(activity, 3));
                    break;
                }
                break;
            default:
                if (!activity.moxi.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new GlossyCallback(activity, 6));
                    break;
                }
                break;
        }
        // False in every branch, telling the view the long click was not consumed.
        return false;
    }
}
