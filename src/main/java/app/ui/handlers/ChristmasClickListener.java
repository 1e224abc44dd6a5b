/*
 * Handles the home screen buttons of ChristmasActivity, with one listener per button and the index
 * fixed at construction. Content buttons check the stored date prefs to choose between opening a
 * screen and loading data first. Several buttons start their screen only when isExpired returns
 * true. Refresh buttons open a message dialog whose ChristmasCallback reloads the matching set on
 * confirm. All state lives on the activity; the listener holds only the activity and the index.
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
import telmedor.pro.activity.ui.ChristmasActivity;

// Handles the home screen button clicks; the index selects the button.
public final class ChristmasClickListener implements View.OnClickListener {
    public final ChristmasActivity activity;
    /**
     * Indices 0 to 15 have their own branch. Any other value, including a negative one, falls to
     * the default and opens the profile screen.
     */
    public final int index;

    public ChristmasClickListener(ChristmasActivity christmasActivity, int i) {
        this.index = i;
        this.activity = christmasActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Intent intent;
        ChristmasActivity christmasActivity;
        switch (i) {
            case 0:
                // ChristmasCallback index 1 has no case of its own in onConfirm, so a confirm from
                // this dialog goes through the default series reload.
                Dialogs.showChoiceDialog(this.activity, new ChristmasCallback(this.activity, 1));
                return;
            case 1:
                christmasActivity = this.activity;
                christmasActivity.startActivity(new Intent(christmasActivity, SettingActivity.class));
                return;
            case 2:
                christmasActivity = this.activity;
                // An empty live TV date means this set has no recorded load, so loadTvContent runs
                // instead of opening the screen. Once a date is stored, LiveTvActivity opens in
                // "online" mode.
                if (christmasActivity.appSettings.getPref("date_tv").isEmpty()) {
                    christmasActivity.loadTvContent();
                    return;
                }
                intent = new Intent(christmasActivity, LiveTvActivity.class);
                intent.putExtra("pageType", "online");
                christmasActivity.startActivity(intent);
                return;
            case 3:
                christmasActivity = this.activity;
                // Same rule as index 2, using the movie date and loadMoviesContent.
                if (christmasActivity.appSettings.getPref("date_movies").isEmpty()) {
                    christmasActivity.loadMoviesContent();
                    return;
                }
                intent = new Intent(christmasActivity, MovieActivity.class);
                intent.putExtra("pageType", "online");
                christmasActivity.startActivity(intent);
                return;
            case 4:
                christmasActivity = this.activity;
                // Series uses the same empty-date rule but starts SeriesActivity without a
                // pageType extra.
                if (christmasActivity.appSettings.getPref("date_series").isEmpty()) {
                    christmasActivity.loadSeriesContent();
                    return;
                } else {
                    christmasActivity.startActivity(new Intent(christmasActivity, SeriesActivity.class));
                    return;
                }
            case 5:
                // The guide opens only when isExpired returns true. Theme 1 opens EPGOneActivity;
                // 2 and every other value open EPGTwoActivity.
                if (this.activity.isExpired()) {
                    christmasActivity = this.activity;
                    ChristmasActivity christmasActivity2;
                    if (christmasActivity.appSettings.getThemeEpg() == 1) {
                        christmasActivity2 = christmasActivity;
                        christmasActivity2.startActivity(new Intent(christmasActivity, EPGOneActivity.class));
                        return;
                    } else if (this.activity.appSettings.getThemeEpg() == 2) {
                        christmasActivity2 = christmasActivity;
                        christmasActivity2.startActivity(new Intent(christmasActivity, EPGTwoActivity.class));
                        return;
                    } else {
                        christmasActivity2 = christmasActivity;
                        christmasActivity2.startActivity(new Intent(christmasActivity, EPGTwoActivity.class));
                        return;
                    }
                }
                return;
            case 6:
                // The multi-screen view uses the same isExpired condition as the guide and
                // otherwise does nothing.
                if (this.activity.isExpired()) {
                    ChristmasActivity christmasActivity3 = this.activity;
                    christmasActivity3.startActivity(new Intent(christmasActivity3, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 7:
                christmasActivity = this.activity;
                // Status "1" starts the web pages and shows renewButton; any other status
                // hides it.
                if (christmasActivity.appSettings.getTrialStatus().equals("1")) {
                    // The contact page opens only with a network. The subscribe page below is
                    // started either way, after it.
                    if (NetworkUtils.isNetworkAvailable(christmasActivity)) {
                        intent = new Intent(christmasActivity, WebActivityTeste.class);
                        intent.putExtra("web_url", "https://portal.example/fale-conosco.php?pid=" + this.activity.androidId);
                        intent.putExtra("page_title", "Fale Conosco");
                        ContextCompat.startActivity(christmasActivity, intent, null);
                    }
                    Intent intent2 = new Intent(christmasActivity, WebActivityTeste.class);
                    // The subscribe address is joined as plain text: baseUrl, androidId, then
                    // "&c=" with webTitle and "&v=" with supportUrl. None of these parts is
                    // URL-encoded.
                    intent2.putExtra("web_url", this.activity.baseUrl + this.activity.androidId + "&c=" + this.activity.webTitle + "&v=" + this.activity.supportUrl);
                    intent2.putExtra("page_title", this.activity.getResources().getString(R.string.subscribe));
                    ContextCompat.startActivity(christmasActivity, intent2, null);
                    this.activity.renewButton.setVisibility(View.VISIBLE);
                    return;
                }
                this.activity.renewButton.setVisibility(View.GONE);
                return;
            case 8:
                christmasActivity = this.activity;
                // A stored date means the set was loaded before, so a dialog keyed by date_tv asks
                // first and ChristmasCallback index 2 reloads live TV on confirm. With no date,
                // loading starts at once.
                if (!christmasActivity.appSettings.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(christmasActivity, "date_tv", new ChristmasCallback(this.activity, 2));
                    return;
                } else {
                    this.activity.loadTvContent();
                    return;
                }
            case 9:
                christmasActivity = this.activity;
                if (!christmasActivity.appSettings.getPref("date_movies").isEmpty()) {
                    // Same pattern for movies; callback index 3 maps to loadMoviesContent.
                    Dialogs.showMessageDialog(christmasActivity, "date_movies", new ChristmasCallback(this.activity, 3));
                    return;
                } else {
                    this.activity.loadMoviesContent();
                    return;
                }
            case 10:
                christmasActivity = this.activity;
                if (!christmasActivity.appSettings.getPref("date_series").isEmpty()) {
                    // Series uses callback index 5, which onConfirm maps to loadSeriesContent.
                    Dialogs.showMessageDialog(christmasActivity, "date_series", new ChristmasCallback(this.activity, 5));
                    return;
                } else {
                    this.activity.loadSeriesContent();
                    return;
                }
            case 11:
                // ll_loading is shown before the chooser starts. It is hidden afterwards only when
                // a network is available, so it stays visible when offline.
                this.activity.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
                intent = new Intent();
                String shareUrl = this.activity.appSettings.getShareLink();
                intent.setAction("android.intent.action.SEND");
                // The shared text is the recommendation string, one space, then the stored share
                // link.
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
            case 12:
                ChristmasActivity christmasActivity4 = this.activity;
                // The unread count is cleared first, then the notifications screen is started.
                AccessibilityUtils.openSettings(christmasActivity4);
                christmasActivity4.startActivity(new Intent(christmasActivity4, NotificationsActivity.class));
                return;
            case 13:
                // Catch-up, and radio at index 14, open only when isExpired returns true.
                // Downloads and profile at 15 and the default open without any check.
                if (this.activity.isExpired()) {
                    ChristmasActivity christmasActivity5 = this.activity;
                    christmasActivity5.startActivity(new Intent(christmasActivity5, CatchUpActivity.class));
                    return;
                }
                return;
            case 14:
                if (this.activity.isExpired()) {
                    ChristmasActivity christmasActivity6 = this.activity;
                    christmasActivity6.startActivity(new Intent(christmasActivity6, RadioActivity.class));
                    return;
                }
                return;
            case 15:
                ChristmasActivity christmasActivity7 = this.activity;
                christmasActivity7.startActivity(new Intent(christmasActivity7, DownloadActivity.class));
                return;
            default:
                // Reached for index 16 and above and for negatives, so every unmatched index opens
                // ProfileActivity.
                ChristmasActivity christmasActivity8 = this.activity;
                christmasActivity8.startActivity(new Intent(christmasActivity8, ProfileActivity.class));
                return;
        }
    }
}
