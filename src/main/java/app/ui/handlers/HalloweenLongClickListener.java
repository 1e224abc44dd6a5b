/*
 * Long presses on HalloweenActivity's TV, movie and series tiles offer a reload through a message
 * dialog only when that content already has a stored update date; with no date the press does
 * nothing. Type 0 is TV, 1 movies and any other value series, and the HalloweenCallbacks types 4,
 * 5 and 6 then pick the matching reload.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.ui.HalloweenActivity;

public final class HalloweenLongClickListener implements View.OnLongClickListener {

   public final HalloweenActivity activity;
   public final int type;

   public HalloweenLongClickListener(HalloweenActivity halloweenActivity, int typeClick) {
      this.activity = halloweenActivity;
      this.type = typeClick;
   }

   @Override // android.view.View.OnLongClickListener
   public final boolean onLongClick(View view) {
      // Every branch returns false, so the press is reported as not handled and Android may still
      // treat the release as a normal click.
      switch (this.type) {
         case 0:
            if (!this.activity.appHelper.getPref("date_tv").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new HalloweenCallbacks(this.activity, 4));
               return false;
            }
            return false;
         case 1:
            if (!this.activity.appHelper.getPref("date_movies").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new HalloweenCallbacks(this.activity, 5));
               return false;
            }
            return false;
         default:
            if (!this.activity.appHelper.getPref("date_series").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new HalloweenCallbacks(this.activity, 6));
               return false;
            }
            return false;
      }
   }
}
