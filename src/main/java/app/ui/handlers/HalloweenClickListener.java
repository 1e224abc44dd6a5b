/*
 * Routes each tap on HalloweenActivity's home tiles to a screen, a reload or a dialog, choosing
 * the branch by the type fixed when the listener is built, so every tile gets its own instance.
 * TV, movie and series tiles read the stored update dates from appHelper. An empty date starts the
 * matching reload on the activity. A stored date either opens the content or, for the update
 * tiles, asks first through a HalloweenCallbacks whose type picks the reload. EPG, multi-screen,
 * catch-up and radio first ask activity.doLogics.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.network.NetworkUtils;
import app.dialog.Dialogs;
import views.AccessibilityUtils;

import telmedor.pro.R;
import telmedor.pro.activity.CatchUpActivity;
import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.EPGOneActivity;
import telmedor.pro.activity.EPGTwoActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.MultipleScreenActivity;
import telmedor.pro.activity.NotificationsActivity;
import telmedor.pro.activity.ProfileActivity;
import telmedor.pro.activity.RadioActivity;
import telmedor.pro.activity.SeriesActivity;
import telmedor.pro.activity.SettingActivity;
import telmedor.pro.activity.WebActivityTeste;
import telmedor.pro.activity.ui.HalloweenActivity;

public final class HalloweenClickListener implements View.OnClickListener {

   /**
    * Every branch reads prefs, helpers, views and reload methods from this activity; type never
    * changes after construction.
    */
   public final HalloweenActivity activity;
   public final int type;

   public HalloweenClickListener(HalloweenActivity halloweenActivity, int typeClick) {
      this.activity = halloweenActivity;
      this.type = typeClick;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      // getPref must return a non-null string, since isEmpty is called on it; an empty date sends
      // the tap to the reload instead of the content screen.
      switch (this.type) {
         case 0:
            if (this.activity.appHelper.getPref("date_tv").isEmpty()) {
               this.activity.progressThread();
               return;
            } else {
               this.activity.startActivity(new Intent(this.activity, LiveTvActivity.class).putExtra("pageType", "online"));
               return;
            }
         case 1:
            if (this.activity.appHelper.getPref("date_movies").isEmpty()) {
               this.activity.progressThreadSerie();
               return;
            } else {
               this.activity.startActivity(new Intent(this.activity, MovieActivity.class).putExtra("pageType", "online"));
               return;
            }
         case 2:
            if (this.activity.appHelper.getPref("date_series").isEmpty()) {
               this.activity.progressThreadLive();
               return;
            } else {
               this.activity.startActivity(new Intent(this.activity, SeriesActivity.class));
               return;
            }
         case 3:
            // doLogics gates EPG, multi-screen, catch-up and radio; when it returns false
            // the click opens nothing.
            if (this.activity.doLogics()) {
               // Theme 1 opens EPGOneActivity; 2 and every other value, for example 0 or 3, open
               // EPGTwoActivity.
               this.activity.startActivity(this.activity.appHelper.getThemeEpg() == 1 ? new Intent(this.activity, EPGOneActivity.class) : this.activity.appHelper.getThemeEpg() == 2 ? new Intent(this.activity, EPGTwoActivity.class) : new Intent(this.activity, EPGTwoActivity.class));
               return;
            }
            return;
         case 4:
            if (this.activity.doLogics()) {
               this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
               return;
            }
            return;
         case 5:
            // With a stored date the user confirms before reloading; callback type 7 falls through
            // to progressThread in HalloweenCallbacks. Without a date the reload runs at once.
            if (!this.activity.appHelper.getPref("date_tv").isEmpty()) {
               Dialogs.showMessageDialog(this.activity, "date_tv", new HalloweenCallbacks(this.activity, 7));
               return;
            } else {
               this.activity.progressThread();
               return;
            }
         case 6:
            if (!this.activity.appHelper.getPref("date_movies").isEmpty()) {
               // Callback type 3 maps to progressThreadSerie.
               Dialogs.showMessageDialog(this.activity, "date_movies", new HalloweenCallbacks(this.activity, 3));
               return;
            } else {
               this.activity.progressThreadSerie();
               return;
            }
         case 7:
            if (!this.activity.appHelper.getPref("date_series").isEmpty()) {
               // Callback type 2 maps to progressThreadLive.
               Dialogs.showMessageDialog(this.activity, "date_series", new HalloweenCallbacks(this.activity, 2));
               return;
            } else {
               this.activity.progressThreadLive();
               return;
            }
         case 8:
            // The trial status is compared with the string 1 by calling equals on the returned
            // value, so it must not be null. When it matches and the device is online, a contact
            // page opens first and serverText takes focus. Then, online or not, the terms page
            // opens with a URL made by appending deviceId, &c= with createdAt and &v= with expDate
            // to appLinkTv, and serverText is shown. Any other status only hides serverText.
            if (this.activity.appHelper.getTrialStatus().equals("1")) {
               if (NetworkUtils.isConnected(this.activity)) {
                  Intent intent = new Intent(this.activity, WebActivityTeste.class);
                  intent.putExtra("web_url", "https://contact.example/fale-conosco.php?pid=" + this.activity.deviceId);
                  intent.putExtra("page_title", "Fale Conosco");
                  ContextCompat.startActivity(this.activity, intent, null);
                  this.activity.serverText.requestFocus();
               }
               Intent intent2 = new Intent(this.activity, WebActivityTeste.class);
               intent2.putExtra("web_url", this.activity.appLinkTv + this.activity.deviceId + "&c=" + this.activity.createdAt + "&v=" + this.activity.expDate);
               intent2.putExtra("page_title", this.activity.getResources().getString(R.string.terms));
               ContextCompat.startActivity(this.activity, intent2, null);
               this.activity.serverText.setVisibility(View.VISIBLE);
               return;
            }
            this.activity.serverText.setVisibility(View.GONE);
            return;
         case 9:
            // The loading view is shown before the share chooser starts. It is hidden again only
            // when the device is online and is left visible when offline.
            this.activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            Intent intent3 = new Intent();
            String url = this.activity.appHelper.getShareLink();
            intent3.setAction("android.intent.action.SEND");
            // The shared text is the share_message string, one space, then the share link from
            // appHelper.
            intent3.putExtra("android.intent.extra.TEXT", this.activity.getText(R.string.share_message) + " " + url);
            intent3.setType("text/plain");
            this.activity.startActivity(Intent.createChooser(intent3, this.activity.getResources().getText(R.string.share_message_title)));
            if (NetworkUtils.isConnected(this.activity)) {
               this.activity.findViewById(R.id.loading).setVisibility(View.GONE);
               return;
            } else {
               this.activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
               return;
            }
         case 10:
            // The badge is cleared on the tap itself, before NotificationsActivity starts.
            AccessibilityUtils.resetNotificationBadge(this.activity);
            this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
            return;
         case 11:
            if (this.activity.doLogics()) {
               this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
               return;
            }
            return;
         case 12:
            if (this.activity.doLogics()) {
               this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
               return;
            }
            return;
         case 13:
            this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
            return;
         case 14:
            this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
            return;
         case 15:
            // A type 0 HalloweenCallbacks reloads TV on confirm because 0 falls to its default
            // branch, and it also handles the device sign-in choice.
            Dialogs.showChoiceDialog(this.activity, new HalloweenCallbacks(this.activity, 0));
            return;
         // Every type not listed above, 16 upward and all negatives, opens settings.
         default:
            this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
            return;
      }
   }
}
