/*
 * Animates HalloweenActivity's three update progress bars by running once per tick and re-posting
 * itself on one of the activity's handlers every 10 ms. The counters tvProgress, movieProgress and
 * seriesProgress live on the activity and are shared with whatever posts this task, so they must
 * be below 100 before the first post. A run that finds 100 returns without posting, which ends the
 * loop. taskType picks the counter, bar, handler and views to hide, and types 2, 3 and 4 also save
 * a date and refresh its status on each tick.
 */
package app.ui.handlers;

import android.view.View;

import telmedor.pro.R;
import telmedor.pro.activity.ui.HalloweenActivity;

public final class HalloweenProgressTask implements Runnable {

   public final HalloweenActivity activity;
   public final int taskType;

   public HalloweenProgressTask(HalloweenActivity halloweenActivity, int taskType) {
      this.activity = halloweenActivity;
      this.taskType = taskType;
   }

   @Override // java.lang.Runnable
   public final void run() {
      // Worked example for a counter starting at 0: ticks 1 to 99 raise it to 99, and the 99th
      // tick also hides the bar and its labels. Tick 100 raises it to 100 and posts once more, and
      // that last run does nothing, so a full pass takes at least about one second (100 times 10
      // ms).
      switch (this.taskType) {
         case 0:
            if (this.activity.tvProgress < 100) {
               this.activity.tvProgress++;
               this.activity.tvProgressBar.setProgress(this.activity.tvProgress);
               // The views are hidden only when this tick lands exactly on 99; a counter started
               // at 99 jumps to 100 and leaves them visible.
               if (this.activity.tvProgress == 99) {
                  this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                  this.activity.tvProgressBar.setVisibility(View.GONE);
               }
               // Re-posting this same instance keeps its taskType, so one object drives the whole
               // pass.
               this.activity.tvHandler.postDelayed(this, 10L);
               return;
            }
            return;
         case 1:
            if (this.activity.movieProgress < 100) {
               this.activity.movieProgress++;
               this.activity.movieProgressBar.setProgress(this.activity.movieProgress);
               if (this.activity.movieProgress == 99) {
                  this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                  this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                  this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                  this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                  this.activity.movieProgressBar.setVisibility(View.GONE);
               }
               // Types 1 and 2 share movieProgress and movieHandler, and both hide the four
               // update_live views at 99.
               this.activity.movieHandler.postDelayed(this, 10L);
               return;
            }
            return;
         case 2:
            if (this.activity.movieProgress < 100) {
               this.activity.movieProgress++;
               this.activity.movieProgressBar.setProgress(this.activity.movieProgress);
               if (this.activity.movieProgress == 99) {
                  this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                  this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                  this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                  this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                  this.activity.movieProgressBar.setVisibility(View.GONE);
               }
               // The date_tv value is re-stamped and its display redrawn on every tick, not only at
               // the end.
               this.activity.appHelper.saveTimestamp("date_tv");
               this.activity.updateStatus(com.google.protobuf.Q_2.b(this.activity.appHelper, "date_tv"), "date_tv", Boolean.FALSE);
               this.activity.movieHandler.postDelayed(this, 10L);
               return;
            }
            return;
         case 3:
            // Type 3 shares tvProgress and tvHandler with type 0, so a pass of either moves the
            // same bar.
            if (this.activity.tvProgress < 100) {
               this.activity.tvProgress++;
               this.activity.tvProgressBar.setProgress(this.activity.tvProgress);
               if (this.activity.tvProgress == 99) {
                  this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                  this.activity.tvProgressBar.setVisibility(View.GONE);
               }
               // Here date_movies is re-stamped and redrawn on every tick.
               this.activity.appHelper.saveTimestamp("date_movies");
               this.activity.updateStatus(com.google.protobuf.Q_2.b(this.activity.appHelper, "date_movies"), "date_movies", Boolean.FALSE);
               this.activity.tvHandler.postDelayed(this, 10L);
               return;
            }
            return;
         case 4:
            if (this.activity.seriesProgress < 100) {
               this.activity.seriesProgress++;
               this.activity.seriesProgressBar.setProgress(this.activity.seriesProgress);
               if (this.activity.seriesProgress == 99) {
                  this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                  this.activity.seriesProgressBar.setVisibility(View.GONE);
               }
               // Here date_series is re-stamped and redrawn on every tick.
               this.activity.appHelper.saveTimestamp("date_series");
               this.activity.updateStatus(com.google.protobuf.Q_2.b(this.activity.appHelper, "date_series"), "date_series", Boolean.FALSE);
               this.activity.seriesHandler.postDelayed(this, 10L);
               return;
            }
            return;
         default:
            // Any type other than 0 to 4 animates the series bar without saving a date.
            if (this.activity.seriesProgress < 100) {
               this.activity.seriesProgress++;
               this.activity.seriesProgressBar.setProgress(this.activity.seriesProgress);
               if (this.activity.seriesProgress == 99) {
                  this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                  this.activity.seriesProgressBar.setVisibility(View.GONE);
               }
               this.activity.seriesHandler.postDelayed(this, 10L);
               return;
            }
            return;
      }
   }
}
