/*
 * Handles the home screen buttons of BlackPantherActivity, with one listener per button and the
 * index fixed at construction. Content buttons read the stored date prefs to choose between
 * opening a screen and loading data first. Gated buttons ask isAccessAllowed before starting
 * anything. Refresh buttons open a message dialog whose BlackPantherCallback reloads the matching
 * set on confirm. The listener keeps only the activity and the index; everything else is read from
 * or written to the activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.Dialogs;

import androidx.core.content.ContextCompat;

import app.network.NetworkUtils;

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
import telmedor.pro.activity.ui.BlackPantherActivity;

// Handles the home screen button clicks; the index selects the button.
public final class BlackPantherClickListener implements View.OnClickListener {
    public final BlackPantherActivity activity;
    /**
     * Indices 0 to 15 each have their own branch. Any other value, including a negative one, falls
     * to the default and opens settings.
     */
    public final int index;

    public BlackPantherClickListener(BlackPantherActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Intent intent;
        BlackPantherActivity activity;
        switch (i) {
            case 0:
                activity = this.activity;
                // An empty stored date means this set has no recorded load, so the button starts
                // loadTvData instead of opening the screen. Once a date is stored, it opens
                // LiveTvActivity in "online" mode.
                if (activity.prefs.getPref("date_tv").isEmpty()) {
                    activity.loadTvData();
                    return;
                }
                intent = new Intent(activity, LiveTvActivity.class);
                intent.putExtra("pageType", "online");
                activity.startActivity(intent);
                return;
            case 1:
                activity = this.activity;
                // Same rule as index 0, using the movie date and loadMovieData.
                if (activity.prefs.getPref("date_movies").isEmpty()) {
                    activity.loadMovieData();
                    return;
                }
                intent = new Intent(activity, MovieActivity.class);
                intent.putExtra("pageType", "online");
                activity.startActivity(intent);
                return;
            case 2:
                activity = this.activity;
                // Series follows the same empty-date rule but starts SeriesActivity without a
                // pageType extra.
                if (activity.prefs.getPref("date_series").isEmpty()) {
                    activity.loadSeriesData();
                    return;
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 3:
                // Nothing happens when isAccessAllowed is false. Theme 1 opens EPGOneActivity;
                // theme 2 and every other value open EPGTwoActivity, so an unknown theme number
                // also lands on the second guide.
                if (this.activity.isAccessAllowed()) {
                    activity = this.activity;
                    BlackPantherActivity blackPantherActivity;
                    if (activity.prefs.getThemeEpg() == 1) {
                        blackPantherActivity = activity;
                        blackPantherActivity.startActivity(new Intent(activity, EPGOneActivity.class));
                        return;
                    } else if (this.activity.prefs.getThemeEpg() == 2) {
                        blackPantherActivity = activity;
                        blackPantherActivity.startActivity(new Intent(activity, EPGTwoActivity.class));
                        return;
                    } else {
                        blackPantherActivity = activity;
                        blackPantherActivity.startActivity(new Intent(activity, EPGTwoActivity.class));
                        return;
                    }
                }
                return;
            case 4:
                // The multi-screen view uses the same isAccessAllowed gate as the guide and does
                // nothing when access is refused.
                if (this.activity.isAccessAllowed()) {
                    BlackPantherActivity blackPantherActivity2 = this.activity;
                    blackPantherActivity2.startActivity(new Intent(blackPantherActivity2, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 5:
                activity = this.activity;
                // Status "1" starts the web pages and shows supportView; any other status
                // hides it and starts nothing.
                if (activity.prefs.getTrialStatus().equals("1")) {
                    // The contact page opens only when a network is available. The subscribe page
                    // below is started either way, after it.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        intent = new Intent(activity, WebActivityTeste.class);
                        intent.putExtra("web_url", "https://portal.example/fale-conosco.php?pid=" + activity.deviceId);
                        intent.putExtra("page_title", "Fale Conosco");
                        ContextCompat.startActivity(activity, intent, null);
                        this.activity.supportView.requestFocus();
                    }
                    Intent intent2 = new Intent(activity, WebActivityTeste.class);
                    // The subscribe address is joined as plain text: baseUrl, deviceId, then "&c="
                    // with contactNumber and "&v=" with planName. None of these parts is
                    // URL-encoded.
                    intent2.putExtra("web_url", this.activity.baseUrl + this.activity.deviceId + "&c=" + this.activity.contactNumber + "&v=" + this.activity.planName);
                    intent2.putExtra("page_title", this.activity.getResources().getString(R.string.subscribe));
                    ContextCompat.startActivity(activity, intent2, null);
                    this.activity.supportView.setVisibility(View.VISIBLE);
                    return;
                }
                // A status other than exactly "1", including an empty string, starts no page.
                this.activity.supportView.setVisibility(View.GONE);
                return;
            case 6:
                activity = this.activity;
                // A stored date means the set was loaded before, so a dialog keyed by date_tv asks
                // first and BlackPantherCallback index 5 reloads live TV on confirm. With no date,
                // the load starts at once without asking.
                if (!activity.prefs.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new BlackPantherCallback(this.activity, 5));
                    return;
                } else {
                    this.activity.loadTvData();
                    return;
                }
            case 7:
                activity = this.activity;
                // Same pattern for movies; callback index 4 maps to loadMovieData in onConfirm.
                if (!activity.prefs.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_movies", new BlackPantherCallback(this.activity, 4));
                    return;
                } else {
                    this.activity.loadMovieData();
                    return;
                }
            case 8:
                activity = this.activity;
                // Series uses callback index 6, which onConfirm maps to loadSeriesData.
                if (!activity.prefs.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_series", new BlackPantherCallback(this.activity, 6));
                    return;
                } else {
                    this.activity.loadSeriesData();
                    return;
                }
            case 9:
                // ll_loading is shown before the chooser starts. Afterwards it is hidden only when
                // a network is available, so it stays visible when offline.
                this.activity.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
                intent = new Intent();
                String shareUrl = this.activity.prefs.getShareLink();
                intent.setAction("android.intent.action.SEND");
                // The shared text is the recommendation string, one space, then the stored share
                // link. If no link is stored, the text ends with that space.
                intent.putExtra("android.intent.extra.TEXT", this.activity.getText(R.string.app_recommendation_content) + " " + shareUrl);
                intent.setType("text/plain");
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getText(R.string.app_recommendation)));
                if (NetworkUtils.isNetworkAvailable(this.activity)) {
                    this.activity.findViewById(R.id.ll_loading).setVisibility(View.GONE);
                    return;
                } else {
                    this.activity.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
                    return;
                }
            case 10:
                BlackPantherActivity blackPantherActivity3 = this.activity;
                // openSettings is called on the activity first, and then NotificationsActivity is
                // started from the same activity.
                AccessibilityUtils.openSettings(blackPantherActivity3);
                blackPantherActivity3.startActivity(new Intent(blackPantherActivity3, NotificationsActivity.class));
                return;
            case 11:
                // Catch-up, and radio at index 12, use the same isAccessAllowed gate as the guide.
                // Downloads and profile at 13 and 14 open without any check.
                if (this.activity.isAccessAllowed()) {
                    BlackPantherActivity blackPantherActivity4 = this.activity;
                    blackPantherActivity4.startActivity(new Intent(blackPantherActivity4, CatchUpActivity.class));
                    return;
                }
                return;
            case 12:
                if (this.activity.isAccessAllowed()) {
                    BlackPantherActivity blackPantherActivity5 = this.activity;
                    blackPantherActivity5.startActivity(new Intent(blackPantherActivity5, RadioActivity.class));
                    return;
                }
                return;
            case 13:
                BlackPantherActivity blackPantherActivity6 = this.activity;
                blackPantherActivity6.startActivity(new Intent(blackPantherActivity6, DownloadActivity.class));
                return;
            case 14:
                BlackPantherActivity blackPantherActivity7 = this.activity;
                blackPantherActivity7.startActivity(new Intent(blackPantherActivity7, ProfileActivity.class));
                return;
            case 15:
                // The callback gets index 0, which onConfirm treats through its default branch as
                // a live TV reload.
                Dialogs.showChoiceDialog(this.activity, new BlackPantherCallback(this.activity, 0));
                return;
            default:
                // Reached for index 16 and above as well as for negatives, so every unmatched
                // index opens SettingActivity.
                BlackPantherActivity blackPantherActivity8 = this.activity;
                blackPantherActivity8.startActivity(new Intent(blackPantherActivity8, SettingActivity.class));
                return;
        }
    }
}
