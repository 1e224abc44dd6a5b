/*
 * Routes each click on the Sports home screen by the action code given at construction, with the
 * same destinations as the Ramadan listener under a different numbering. Profile, downloads,
 * notifications and settings open directly, and radio, catch-up, multi-screen and guide first need
 * checkAccess. The three section codes load a section whose date preference is empty and open its
 * screen otherwise. The refresh codes confirm through a dialog carrying a SportsSignInCallback
 * action, and any code outside 0 to 15 reaches the choice dialog at the end.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.Dialogs;
import androidx.core.content.ContextCompat;
import views.AccessibilityUtils;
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
import telmedor.pro.activity.ui.SportsActivity;

public final class SportsClickListener implements View.OnClickListener {
    // Selects which button of the screen this listener serves.
    public final int action;
    /**
     * The screen whose settings, retryText, id fields and load methods every branch reads or
     * calls.
     */
    public final SportsActivity activity;

    public SportsClickListener(SportsActivity sportsActivity, int action) {
        this.action = action;
        this.activity = sportsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SportsActivity sportsActivity = this.activity;
        switch (action) {
            case 15: {
                Intent intent = new Intent(sportsActivity, ProfileActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 14: {
                Intent intent = new Intent(sportsActivity, DownloadActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 13: {
                // When checkAccess returns false, the click is dropped without starting any
                // activity.
                if (!sportsActivity.checkAccess()) return;
                Intent intent = new Intent(sportsActivity, RadioActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 12: {
                if (!sportsActivity.checkAccess()) return;
                Intent intent = new Intent(sportsActivity, CatchUpActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 11: {
                AccessibilityUtils.update(sportsActivity);
                Intent intent = new Intent(sportsActivity, NotificationsActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 10: {
                // This uses the ramadan_share_btnLayout id, so the Sports layout needs a view with
                // that id; otherwise findViewById returns null and setVisibility throws.
                sportsActivity.findViewById(R.id.ramadan_share_btnLayout).setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                String shareLink = sportsActivity.settings.getShareLink();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", sportsActivity.getText(R.string.shareMsg) + " " + shareLink);
                intent.setType("text/plain");
                CharSequence title = sportsActivity.getResources().getText(R.string.send_to);
                sportsActivity.startActivity(Intent.createChooser(intent, title));
                // The chooser launch returns at once, and the layout is then hidden when
                // NetworkUtils reports a connection and left visible otherwise.
                if (NetworkUtils.isConnected(sportsActivity)) {
                    sportsActivity.findViewById(R.id.ramadan_share_btnLayout).setVisibility(View.GONE);
                    return;
                }
                sportsActivity.findViewById(R.id.ramadan_share_btnLayout).setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                // A trial status other than exactly "1" hides retryText and stops; a null status
                // would throw here.
                if (!sportsActivity.settings.getTrialStatus().equals("1")) {
                    sportsActivity.retryText.setVisibility(View.GONE);
                    return;
                }
                // When a connection is reported, the contact page opens with the screen's deviceId
                // as pid.
                if (NetworkUtils.isConnected(sportsActivity)) {
                    Intent intent = new Intent(sportsActivity, WebActivityTeste.class);
                    intent.putExtra("web_url", "https://contact.example/fale-conosco.php?pid=" + sportsActivity.deviceId);
                    intent.putExtra("page_title", "Fale Conosco");
                    ContextCompat.startActivity(sportsActivity, intent, null);
                }
                Intent intent = new Intent(sportsActivity, WebActivityTeste.class);
                // The URL is baseUrl followed directly by deviceId, then "&c=" contentKey and
                // "&v=" expirationDate. For example, B, D, K and E give BD&c=K&v=E.
                intent.putExtra("web_url", sportsActivity.baseUrl + sportsActivity.deviceId + "&c=" + sportsActivity.contentKey + "&v=" + sportsActivity.expirationDate);
                intent.putExtra("page_title", sportsActivity.getResources().getString(R.string.expiredLabel));
                ContextCompat.startActivity(sportsActivity, intent, null);
                sportsActivity.retryText.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                // Series refresh loads at once when no date is stored and otherwise asks first.
                // Callback action 7 is not a case in SportsSignInCallback, so it reloads series
                // through that method's fallback.
                if (sportsActivity.settings.getPref("date_series").isEmpty()) {
                    sportsActivity.loadSeriesSection();
                    return;
                }
                Dialogs.showMessageDialog(sportsActivity, "date_series", new SportsSignInCallback(sportsActivity, 7));
                return;
            }
            case 7: {
                if (!sportsActivity.settings.getPref("date_movies").isEmpty()) {
                    // Movies refresh uses callback 6 and TV refresh uses callback 3; both load
                    // directly when their date preference is empty.
                    Dialogs.showMessageDialog(sportsActivity, "date_movies", new SportsSignInCallback(sportsActivity, 6));
                    return;
                }
                sportsActivity.loadMoviesSection();
                return;
            }
            case 6: {
                if (!sportsActivity.settings.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(sportsActivity, "date_tv", new SportsSignInCallback(sportsActivity, 3));
                    return;
                }
                sportsActivity.loadTvSection();
                return;
            }
            case 5: {
                if (!sportsActivity.checkAccess()) return;
                Intent intent = new Intent(sportsActivity, MultipleScreenActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 4: {
                if (!sportsActivity.checkAccess()) return;
                // Theme 1 opens EPGOneActivity; theme 2 and any other value open EPGTwoActivity.
                Intent intent = sportsActivity.settings.getThemeEpg() == 1 ? new Intent(sportsActivity, EPGOneActivity.class) : (sportsActivity.settings.getThemeEpg() == 2 ? new Intent(sportsActivity, EPGTwoActivity.class) : new Intent(sportsActivity, EPGTwoActivity.class));
                sportsActivity.startActivity(intent);
                return;
            }
            case 3: {
                // On a section button, an empty date preference triggers a load of that section;
                // otherwise its screen opens, with pageType "online" for movies and live TV.
                if (sportsActivity.settings.getPref("date_series").isEmpty()) {
                    sportsActivity.loadSeriesSection();
                    return;
                }
                Intent intent = new Intent(sportsActivity, SeriesActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
            case 2: {
                if (sportsActivity.settings.getPref("date_movies").isEmpty()) {
                    sportsActivity.loadMoviesSection();
                    return;
                }
                Intent intent = new Intent(sportsActivity, MovieActivity.class);
                intent.putExtra("pageType", "online");
                sportsActivity.startActivity(intent);
                return;
            }
            case 1: {
                if (!sportsActivity.settings.getPref("date_tv").isEmpty()) {
                    Intent intent = new Intent(sportsActivity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    sportsActivity.startActivity(intent);
                    return;
                }
                sportsActivity.loadTvSection();
                return;
            }
            case 0: {
                Intent intent = new Intent(sportsActivity, SettingActivity.class);
                sportsActivity.startActivity(intent);
                return;
            }
        }
        // Only codes without a case reach this line. The choice dialog's callback uses action 1,
        // which is not listed in onConfirm and so reloads series on confirmation.
        Dialogs.showChoiceDialog(sportsActivity, new SportsSignInCallback(sportsActivity, 1));
    }
}
