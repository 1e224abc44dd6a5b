/*
 * Runs one of two follow-ups for a DialogActivity: mode 0 opens SingleStreamActivity and finishes
 * the dialog, and any other mode calls DialogActivity.openSelectPlayer.
 */
package app.listeners;

import android.content.Intent;

import telmedor.pro.activity.DialogActivity;
import telmedor.pro.activity.SingleStreamActivity;

public final class DialogActivityRunnable implements Runnable {
   public final int mode;
   public final DialogActivity activity;

   public DialogActivityRunnable(DialogActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int m = this.mode;
      DialogActivity activity = this.activity;
      switch(m) {
         case 0:
            Intent intent = new Intent(activity, SingleStreamActivity.class);
            // setFlags replaces any flags already on the intent. finish() comes after
            // startActivity, so the dialog closes once the stream screen has been launched.
            intent.setFlags(67108864);
            activity.startActivity(intent);
            activity.finish();
            break;
         default:
            DialogActivity.openSelectPlayer(activity);
      }
   }
}
