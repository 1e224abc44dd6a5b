/*
 * Long presses on MovieUiActivity's TV, movie and series tiles offer a refresh through a message
 * dialog only when that content has a stored update date; otherwise nothing happens. Type 0 maps
 * to MovieCallbacks 3 (refreshTv), 1 to 2 (refreshMovies) and any other value to 4
 * (refreshSeries). Every branch returns false, so the press is reported as unhandled.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.MovieUiActivity;

public final class MovieLongClickListener implements View.OnLongClickListener {

   public final MovieUiActivity activity;
   public final int type;

   public MovieLongClickListener(MovieUiActivity movieUiActivity, int i) {
      this.activity = movieUiActivity;
      this.type = i;
   }

   @Override // android.view.View.OnLongClickListener
   public final boolean onLongClick(View view) {
      switch (this.type) {
         case 0:
            if (!this.activity.session.getPref("date_tv").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new MovieCallbacks(this.activity, 3));
               return false;
            }
            return false;
         case 1:
            if (!this.activity.session.getPref("date_movies").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new MovieCallbacks(this.activity, 2));
               return false;
            }
            return false;
         default:
            if (!this.activity.session.getPref("date_series").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new MovieCallbacks(this.activity, 4));
               return false;
            }
            return false;
      }
   }
}
