/*
 * Handles taps on VUIActivity's home tiles, with mode choosing the action. Section tiles check the
 * stored sync date for their key and either start a sync or open the section. TV-dependent screens
 * first ask ensureTvData. Resync tiles confirm through a dialog whose VuiActionCallback later
 * calls the matching sync, and the remaining modes open fixed screens, a share chooser or web
 * pages.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import views.AccessibilityUtils;
import app.dialog.Dialogs;
import androidx.core.content.ContextCompat;
import app.network.NetworkUtils;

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
import telmedor.pro.activity.ui.VUIActivity;

public final class VuiClickListener implements View.OnClickListener {

    private final VUIActivity activity;
    private final int mode;

    public VuiClickListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent i;

        switch (mode) {
            case 0:
                // An empty date means the section has no stored sync date yet, so the tap starts a
                // sync instead of opening it; getPref must not return null, since isEmpty is
                // called on it.
                if (activity.settings.getPref("date_tv").isEmpty()) {
                    activity.startTvSync();
                } else {
                    i = new Intent(activity, LiveTvActivity.class);
                    // pageType is set for live TV and movies but not for series.
                    i.putExtra("pageType", "online");
                    activity.startActivity(i);
                }
                break;

            case 1:
                if (activity.settings.getPref("date_movies").isEmpty()) {
                    activity.startMoviesSync();
                } else {
                    i = new Intent(activity, MovieActivity.class);
                    i.putExtra("pageType", "online");
                    activity.startActivity(i);
                }
                break;

            case 2:
                if (activity.settings.getPref("date_series").isEmpty()) {
                    activity.startSeriesSync();
                } else {
                    i = new Intent(activity, SeriesActivity.class);
                    activity.startActivity(i);
                }
                break;

            case 3:
                // ensureTvData gates modes 3, 4, 11 and 12; when it returns false the tap opens
                // nothing here.
                if (activity.ensureTvData()) {
                    // Theme 1 opens EPGOneActivity; 2 and any other value open EPGTwoActivity.
                    if (activity.settings.getThemeEpg() == 1) {
                        i = new Intent(activity, EPGOneActivity.class);
                    } else if (activity.settings.getThemeEpg() == 2) {
                        i = new Intent(activity, EPGTwoActivity.class);
                    } else {
                        i = new Intent(activity, EPGTwoActivity.class);
                    }

                    activity.startActivity(i);
                }
                break;

            case 4:
                if (activity.ensureTvData()) {
                    i = new Intent(activity, MultipleScreenActivity.class);
                    activity.startActivity(i);
                }
                break;

            case 5:
                // Only trial status "1" shows accessText and opens web pages; any other value
                // hides it.
                if (activity.settings.getTrialStatus().equals("1")) {
                    activity.accessText.setVisibility(View.VISIBLE);
                    // The contact page opens only with a connection, but the page below opens
                    // either way, so when connected two web activities are started in turn.
                    if (NetworkUtils.isConnected(activity)) {
                        Intent intentTeste = new Intent(activity, WebActivityTeste.class);
                        intentTeste.putExtra("web_url", "https://contact.example/fale-conosco.php?pid=" + activity.deviceId);
                        intentTeste.putExtra("page_title", "Fale Conosco");

                        ContextCompat.startActivity(activity, intentTeste, null);
                        activity.accessText.requestFocus();
                    }
                    Intent intentTeste = new Intent(activity,
                            WebActivityTeste.class);
                    // The device id is appended to baseUrl with no separator, and the account name
                    // and expiry date follow as the c and v parameters; none of them is
                    // URL-encoded here.
                    intentTeste.putExtra("web_url", activity.baseUrl + activity.deviceId + "&c=" + activity.accountName + "&v=" + activity.expiryDate);
                    intentTeste.putExtra("page_title", activity.getResources().getString(R.string.title_activity_iptv_web_activity));

                    ContextCompat.startActivity(activity, intentTeste, null);
                } else {
                    activity.accessText.setVisibility(View.GONE);
                }
                break;

            case 6:
                // With a stored date the user confirms first, and callback mode 6 makes onConfirm
                // start the TV sync; without a date the sync starts at once.
                if (!activity.settings.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(activity, "date_tv", new VuiActionCallback(activity, 6));
                } else {
                    activity.startTvSync();
                }
                break;

            case 7:
                if (!activity.settings.getPref("date_movies").isEmpty()) {
                    // Callback mode 7 has no case of its own in onConfirm and falls to its
                    // default, the movies sync.
                    Dialogs.showMessageDialog(activity, "date_movies", new VuiActionCallback(activity, 7));
                } else {
                    activity.startMoviesSync();
                }
                break;

            case 8:
                if (!activity.settings.getPref("date_series").isEmpty()) {
                    // Mode 5 rather than 8 is passed, since onConfirm maps 5 to the series sync
                    // and 8 would fall to movies.
                    Dialogs.showMessageDialog(activity, "date_series", new VuiActionCallback(activity, 5));
                } else {
                    activity.startSeriesSync();
                }
                break;

            case 9:
                AccessibilityUtils.setViewState(activity, R.id.qrcode, 0);

                String msg = activity.settings.getShareLink();

                i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The shared text is the message_share string, a space, then the link from
                // settings.
                i.putExtra(Intent.EXTRA_TEXT, activity.getText(R.string.message_share) + " " + msg);
                i.setType("text/plain");
                activity.startActivity(Intent.createChooser(i, activity.getResources().getText(R.string.title_share)));

                // The QR code view is hidden when online and shown when offline; it is
                // null-checked because findViewById returns null if the layout lacks the id.
                if (NetworkUtils.isConnected(activity)) {
                    View qrcode = activity.findViewById(R.id.qrcode);
                    if (qrcode != null) {
                        qrcode.setVisibility(View.GONE);
                    }
                } else {
                    View qrcode = activity.findViewById(R.id.qrcode);
                    if (qrcode != null) {
                        qrcode.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 10:
                AccessibilityUtils.refresh(activity);

                i = new Intent(activity, NotificationsActivity.class);
                activity.startActivity(i);
                break;

            case 11:
                if (activity.ensureTvData()) {
                    i = new Intent(activity, CatchUpActivity.class);
                    activity.startActivity(i);
                }
                break;

            case 12:
                if (activity.ensureTvData()) {
                    i = new Intent(activity, RadioActivity.class);
                    activity.startActivity(i);
                }
                break;

            case 13:
                i = new Intent(activity, DownloadActivity.class);
                activity.startActivity(i);
                break;

            case 14:
                // Callback mode 1 falls to onConfirm's default branch, so a confirm from this
                // dialog starts the movies sync.
                Dialogs.showChoiceDialog(activity, new VuiActionCallback(activity, 1));
                break;

            case 15:
                i = new Intent(activity, ProfileActivity.class);
                activity.startActivity(i);
                break;


            // Mode 16 and any other value not listed, including negatives, open settings.
            default:
                i = new Intent(activity, SettingActivity.class);
                activity.startActivity(i);
                break;
        }
    }
}
