/*
 * Runs on MovieUiActivity's handler and, depending on taskType, either rotates the logo across
 * AppConfig.servers or shows the loading dialog.
 */
package app.ui.handlers;

import android.os.Handler;

import java.util.ArrayList;

import app.dialog.Dialogs;
import app.config.AppConfig;

import telmedor.pro.activity.ui.MovieUiActivity;

public final class MovieProgressTask implements Runnable {

   public final MovieUiActivity activity;
   public final int taskType;

   public MovieProgressTask(MovieUiActivity movieUiActivity, int i) {
      this.activity = movieUiActivity;
      this.taskType = i;
   }

   @Override // java.lang.Runnable
   public final void run() {
      switch (this.taskType) {
         case 0:
            Handler handler = this.activity.mainHandler;
            ArrayList arrayList = AppConfig.servers;
            // logoIndex advances by one and wraps to 0 after the last server: with 3 servers, 0
            // goes to 1, 1 to 2 and 2 back to 0. The activity's updateTask is then posted again
            // after 20000 ms; an empty list removes any pending updateTask instead.
            if (!arrayList.isEmpty()) {
               int i = AppConfig.logoIndex;
               if (i < arrayList.size() - 1) {
                  AppConfig.logoIndex++;
               } else {
                  AppConfig.logoIndex = 0;
               }
               this.activity.loadLogo();
               handler.postDelayed(this.activity.updateTask, 20000L);
               return;
            }
            handler.removeCallbacks(this.activity.updateTask);
            return;
         default:
            // A finishing activity gets no dialog, because showing one on a window that is going
            // away can fail.
            if (!this.activity.isFinishing()) {
               Dialogs.showLoadingDialog(this.activity);
               return;
            }
            return;
      }
   }
}
