/*
 * Dispatches taps on the Glossy home screen, with the action code picking the behaviour. Most
 * codes open another activity. The TV, movies and series tiles first check moxi for a stored sync
 * date and sync instead when none exists. The refresh buttons ask for confirmation through
 * Dialogs, with a GlossyCallback, before re-syncing a section that already has a date. Several
 * screens are gated by activity.ensureLoggedIn.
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
import telmedor.pro.activity.ui.GlossyActivity;

public final class GlossyClickListener implements View.OnClickListener {

    public final GlossyActivity activity;
    public final int action;

    public GlossyClickListener(GlossyActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;
            case 1:
                // An empty date_tv preference sends the tap to syncTv; any stored value opens
                // LiveTvActivity in "online" mode. Movies and series below follow the same rule,
                // with series opened without a pageType extra.
                if (activity.moxi.getPref("date_tv").isEmpty()) {
                    activity.syncTv();
                    return;
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                    return;
                }
            case 2:
                if (activity.moxi.getPref("date_movies").isEmpty()) {
                    activity.syncMovies();
                    return;
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                    return;
                }
            case 3:
                if (activity.moxi.getPref("date_series").isEmpty()) {
                    activity.syncSeries();
                    return;
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 4:
                // ensureLoggedIn gates codes 4, 5, 12 and 13; when it returns false nothing is
                // started here. A getThemeEpg of 1 selects EPGOneActivity, and 2 or any other
                // value selects EPGTwoActivity.
                if (this.activity.ensureLoggedIn()) {
                    Intent intent;
                    if (this.activity.moxi.getThemeEpg() == 1) {
                        intent = new Intent(this.activity, EPGOneActivity.class);
                    } else if (this.activity.moxi.getThemeEpg() == 2) {
                        intent = new Intent(this.activity, EPGTwoActivity.class);
                    } else {
                        intent = new Intent(this.activity, EPGTwoActivity.class);
                    }
                    this.activity.startActivity(intent);
                }
                return;
            case 5:
                if (this.activity.ensureLoggedIn()) {
                    this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                }
                return;
            case 6:
                // Only a trial status of exactly "1" reaches the web pages; any other status hides
                // dateText. With a connection, two WebActivityTeste screens are started back to
                // back, the contact page first and then the support page; the support page is
                // started whether or not the device is connected.
                if (activity.moxi.getTrialStatus().equals("1")) {
                    if (NetworkUtils.isConnected(activity)) {
                        Intent supportIntent = new Intent(activity, WebActivityTeste.class);
                        supportIntent.putExtra("web_url", "https://contact.example/fale-conosco.php?pid=" + activity.androidId);
                        supportIntent.putExtra("page_title", "Fale Conosco");
                        ContextCompat.startActivity(activity, supportIntent, null);
                    }

                    Intent intent = new Intent(activity, WebActivityTeste.class);
                    // The parts are joined with no separator between webUrl and androidId, so
                    // webUrl must already end where the id belongs; secondaryUrl and supportUrl
                    // follow as the c and v parameters.
                    intent.putExtra("web_url", activity.webUrl + activity.androidId + "&c=" + activity.secondaryUrl + "&v=" + activity.supportUrl);
                    intent.putExtra("page_title", activity.getResources().getString(R.string.support));
                    ContextCompat.startActivity(activity, intent, null);
                    activity.dateText.setVisibility(View.VISIBLE);

                } else {
                    activity.dateText.setVisibility(View.GONE);
                }
                return;
            case 7:
                // A stored date opens a message dialog first, whose GlossyCallback code 4 makes
                // confirm call syncTv; with no date the sync starts at once. Codes 8 and 9 do the
                // same with callback codes 5 for movies and 2 for series.
                if (!activity.moxi.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new GlossyCallback(activity, 4));
                    return;
                }
                activity.syncTv();
                break;
            case 8:
                if (!activity.moxi.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_movies", new GlossyCallback(activity, 5));
                    return;
                }
                activity.syncMovies();
                return;
            case 9:
                if (!activity.moxi.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_series", new GlossyCallback(activity, 2));
                    return;
                }
                activity.syncSeries();
                return;
            case 10:
                // The progress container is shown before the share chooser opens and afterwards
                // hidden only when NetworkUtils reports a connection; offline it stays visible.
                // The shared text is the referral string, a space, then moxi.getShareLink().
                activity.findViewById(R.id.signInProgressContainer).setVisibility(View.VISIBLE);
                Intent intent2 = new Intent();
                String versionText = this.activity.moxi.getShareLink();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", activity.getText(R.string.referallinkshare) + " " + versionText);
                intent2.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent2, activity.getResources().getText(R.string.share)));

                if (NetworkUtils.isConnected(activity)) {
                    activity.findViewById(R.id.signInProgressContainer).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.signInProgressContainer).setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                AccessibilityUtils.refresh(this.activity);
                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                return;
            case 12:
                if (this.activity.ensureLoggedIn()) {
                    this.activity.startActivity(new Intent(this.activity, CatchUpActivity.class));
                }
                return;
            case 13:
                if (this.activity.ensureLoggedIn()) {
                    this.activity.startActivity(new Intent(this.activity, RadioActivity.class));
                }
                return;

            case 14:
                this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                return;

            case 15:
                // Code 1 has no case in GlossyCallback.onConfirm, so a confirm from this dialog
                // falls to its default and syncs TV; the callback also implements onDeviceSignIn.
                Dialogs.showChoiceDialog(this.activity, new GlossyCallback(this.activity, 1));
                return;
            // Any code above 15, or a negative one, opens ProfileActivity.
            default:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
        }
    }
}
