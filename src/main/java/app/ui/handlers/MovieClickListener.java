/*
 * Routes taps on MovieUiActivity's home tiles to screens, refreshes and dialogs, choosing the
 * branch by the type set when each listener is built. TV, movie and series tiles read the stored
 * update date from the session: with none they start the matching refresh on the activity, and
 * with one they open the content screen. EPG, multi-screen, catch-up and radio open only when
 * checkTvAvailable returns true. Types outside 0 to 11 show the choice dialog.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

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
import telmedor.pro.activity.ui.MovieUiActivity;

public final class MovieClickListener implements View.OnClickListener {

   public final MovieUiActivity activity;
   public final int type;

   public MovieClickListener(MovieUiActivity movieUiActivity, int clickType) {
      this.activity = movieUiActivity;
      this.type = clickType;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
            return;
         case 1:
            // getPref must return a non-null string, since isEmpty is called on it; an empty date
            // sends the tap to the refresh.
            if (this.activity.session.getPref("date_tv").isEmpty()) {
               this.activity.refreshTv();
               return;
            } else {
               this.activity.startActivity(new Intent(this.activity, LiveTvActivity.class).putExtra("pageType", "online"));
               return;
            }
         case 2:
            if (this.activity.session.getPref("date_movies").isEmpty()) {
               this.activity.refreshMovies();
               return;
            } else {
               this.activity.startActivity(new Intent(this.activity, MovieActivity.class).putExtra("pageType", "online"));
               return;
            }
         case 3:
            if (this.activity.session.getPref("date_series").isEmpty()) {
               this.activity.refreshSeries();
               return;
            } else {
               this.activity.startActivity(new Intent(this.activity, SeriesActivity.class));
               return;
            }
         case 4:
            if (this.activity.checkTvAvailable()) {
               // Theme 1 opens EPGOneActivity; 2 and any other value, such as 0 or 3, open
               // EPGTwoActivity.
               this.activity.startActivity(this.activity.session.getThemeEpg() == 1 ? new Intent(this.activity, EPGOneActivity.class) : this.activity.session.getThemeEpg() == 2 ? new Intent(this.activity, EPGTwoActivity.class) : new Intent(this.activity, EPGTwoActivity.class));
               return;
            }
            return;
         case 5:
            if (this.activity.checkTvAvailable()) {
               this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
               return;
            }
            return;
         case 6:
            // Each lookup of the loading view is null-checked, so sharing still works in a layout
            // without R.id.loading. The view is shown first, looked up again after the chooser
            // starts, then hidden only when online and left visible offline.
            View loadingView = this.activity.findViewById(R.id.loading);
            if (loadingView != null) {
               loadingView.setVisibility(View.VISIBLE);
            }
            Intent intent = new Intent();
            String url = this.activity.session.getShareLink();
            intent.setAction("android.intent.action.SEND");
            // The text sent is share_message, one space and the share link from the session.
            intent.putExtra("android.intent.extra.TEXT", this.activity.getText(R.string.share_message) + " " + url);
            intent.setType("text/plain");
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getText(R.string.share_message_title)));
            View loadingViewAfterShare = this.activity.findViewById(R.id.loading);
            if (loadingViewAfterShare != null) {
               if (NetworkUtils.isConnected(this.activity)) {
                  loadingViewAfterShare.setVisibility(View.GONE);
                  return;
               } else {
                  loadingViewAfterShare.setVisibility(View.VISIBLE);
                  return;
               }
            }
            return;
         case 7:
            // The badge is reset on the tap itself, before NotificationsActivity starts.
            AccessibilityUtils.resetNotificationBadge(this.activity);
            this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
            return;
         case 8:
            if (this.activity.checkTvAvailable()) {
               this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
               return;
            }
            return;
         case 9:
            if (this.activity.checkTvAvailable()) {
               this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
               return;
            }
            return;
         case 10:
            this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
            return;
         case 11:
            this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
            return;
         default:
            // A type 0 MovieCallbacks refreshes series on confirm, since 0 falls to its default
            // branch, and it also handles the device sign-in choice.
            Dialogs.showChoiceDialog(this.activity, new MovieCallbacks(this.activity, 0));
            return;
      }
   }
}
