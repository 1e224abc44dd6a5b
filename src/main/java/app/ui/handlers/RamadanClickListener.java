/*
 * Routes each click on the Ramadan home screen to a destination picked by the action code fixed at
 * construction, with one listener instance per button and all of them sharing the same activity.
 * Most codes start another activity, and the radio, catch-up, multi-screen and guide codes first
 * pass the activity's isTvDateSet gate. Each of the three section codes loads its section when the
 * stored date preference is empty and opens the section screen otherwise. The refresh codes raise
 * a confirmation dialog whose RamadanSignInCallback carries the reload action, and codes outside 0
 * to 15 fall out of the switch to the settings screen.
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
import telmedor.pro.activity.ui.RamadanActivity;

public final class RamadanClickListener implements View.OnClickListener {
    // Selects which button of the screen this listener serves.
    public final int action;
    /**
     * The screen whose settings, contactView, id fields and load methods every branch reads or
     * calls; it is held for as long as the listener lives.
     */
    public final RamadanActivity activity;

    public RamadanClickListener(RamadanActivity ramadanActivity, int action) {
        this.action = action;
        this.activity = ramadanActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RamadanActivity ramadanActivity = this.activity;
        switch (action) {
            // Opens a choice dialog answered by RamadanSignInCallback action 0, which has no case
            // of its own in onConfirm and so reloads the series section on confirmation.
            case 15: {
                Dialogs.showChoiceDialog(ramadanActivity, new RamadanSignInCallback(ramadanActivity, 0));
                return;
            }
            case 14: {
                Intent intent = new Intent(ramadanActivity, ProfileActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            case 13: {
                Intent intent = new Intent(ramadanActivity, DownloadActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            // When isTvDateSet returns false, the radio, catch-up, multi-screen and guide buttons
            // start nothing, and the user stays on this screen.
            case 12: {
                if (!ramadanActivity.isTvDateSet()) return;
                Intent intent = new Intent(ramadanActivity, RadioActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            case 11: {
                if (!ramadanActivity.isTvDateSet()) return;
                Intent intent = new Intent(ramadanActivity, CatchUpActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            case 10: {
                AccessibilityUtils.update(ramadanActivity);
                Intent intent = new Intent(ramadanActivity, NotificationsActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            case 9: {
                // startActivity returns as soon as the chooser is launched, so the network check
                // below runs right away, not after the user picks a target. The layout is hidden
                // when a connection is reported and stays visible offline.
                ramadanActivity.findViewById(R.id.ramadan_share_btnLayout).setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                String shareLink = ramadanActivity.settings.getShareLink();
                intent.setAction("android.intent.action.SEND");
                // The shared text is the shareMsg string, a space, then the link from settings;
                // for example, link L gives "<shareMsg> L".
                intent.putExtra("android.intent.extra.TEXT", ramadanActivity.getText(R.string.shareMsg) + " " + shareLink);
                intent.setType("text/plain");
                CharSequence title = ramadanActivity.getResources().getText(R.string.send_to);
                ramadanActivity.startActivity(Intent.createChooser(intent, title));
                if (NetworkUtils.isConnected(ramadanActivity)) {
                    ramadanActivity.findViewById(R.id.ramadan_share_btnLayout).setVisibility(View.GONE);
                    return;
                }
                ramadanActivity.findViewById(R.id.ramadan_share_btnLayout).setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                // Only a trial status of exactly "1" goes on; any other value hides contactView
                // and stops. A null status would throw here, because equals is called on it.
                if (!ramadanActivity.settings.getTrialStatus().equals("1")) {
                    ramadanActivity.contactView.setVisibility(View.GONE);
                    return;
                }
                // When a connection is reported, the contact page opens with the activity's
                // androidId as pid, and focus moves to contactView.
                if (NetworkUtils.isConnected(ramadanActivity)) {
                    Intent intent = new Intent(ramadanActivity, WebActivityTeste.class);
                    intent.putExtra("web_url", "https://contact.example/fale-conosco.php?pid=" + ramadanActivity.androidId);
                    intent.putExtra("page_title", "Fale Conosco");
                    ContextCompat.startActivity(ramadanActivity, intent, null);
                    ramadanActivity.contactView.requestFocus();
                }
                Intent intent = new Intent(ramadanActivity, WebActivityTeste.class);
                // The URL is baseUrl followed directly by androidId, then "&c=" accountId and
                // "&v=" expiryText, with nothing between baseUrl and the id. For example, B, D, A
                // and E give BD&c=A&v=E.
                intent.putExtra("web_url", ramadanActivity.baseUrl + ramadanActivity.androidId + "&c=" + ramadanActivity.accountId + "&v=" + ramadanActivity.expiryText);
                intent.putExtra("page_title", ramadanActivity.getResources().getString(R.string.expiredLabel));
                ContextCompat.startActivity(ramadanActivity, intent, null);
                ramadanActivity.contactView.setVisibility(View.VISIBLE);
                return;
            }
            case 7: {
                // On a refresh button, a section that already has a stored date is confirmed first
                // through a message dialog keyed by that preference name, and an empty preference
                // loads at once. Callback actions 4, 6 and 3 reload series, movies and TV.
                if (!ramadanActivity.settings.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(ramadanActivity, "date_series", new RamadanSignInCallback(ramadanActivity, 4));
                    return;
                }
                ramadanActivity.loadSeries();
                return;
            }
            case 6: {
                if (!ramadanActivity.settings.getPref("date_movies").isEmpty()) {
                    Dialogs.showMessageDialog(ramadanActivity, "date_movies", new RamadanSignInCallback(ramadanActivity, 6));
                    return;
                }
                ramadanActivity.loadMovies();
                return;
            }
            case 5: {
                if (!ramadanActivity.settings.getPref("date_tv").isEmpty()) {
                    Dialogs.showMessageDialog(ramadanActivity, "date_tv", new RamadanSignInCallback(ramadanActivity, 3));
                    return;
                }
                ramadanActivity.loadTvShows();
                return;
            }
            case 4: {
                if (!ramadanActivity.isTvDateSet()) return;
                Intent intent = new Intent(ramadanActivity, MultipleScreenActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            case 3: {
                if (!ramadanActivity.isTvDateSet()) return;
                // Theme 1 opens EPGOneActivity; theme 2 and every other value open EPGTwoActivity.
                // getThemeEpg is read a second time whenever the first check fails.
                Intent intent = ramadanActivity.settings.getThemeEpg() == 1 ? new Intent(ramadanActivity, EPGOneActivity.class) : (ramadanActivity.settings.getThemeEpg() == 2 ? new Intent(ramadanActivity, EPGTwoActivity.class) : new Intent(ramadanActivity, EPGTwoActivity.class));
                ramadanActivity.startActivity(intent);
                return;
            }
            case 2: {
                // On a section button, an empty date preference starts a load of that section
                // instead of opening its screen. RamadanLoadCallback stores the date when the load
                // succeeds.
                if (ramadanActivity.settings.getPref("date_series").isEmpty()) {
                    ramadanActivity.loadSeries();
                    return;
                }
                Intent intent = new Intent(ramadanActivity, SeriesActivity.class);
                ramadanActivity.startActivity(intent);
                return;
            }
            case 1: {
                if (ramadanActivity.settings.getPref("date_movies").isEmpty()) {
                    ramadanActivity.loadMovies();
                    return;
                }
                Intent intent = new Intent(ramadanActivity, MovieActivity.class);
                // The movie and live TV screens both receive pageType "online".
                intent.putExtra("pageType", "online");
                ramadanActivity.startActivity(intent);
                return;
            }
            case 0: {
                if (ramadanActivity.settings.getPref("date_tv").isEmpty()) {
                    ramadanActivity.loadTvShows();
                    return;
                }
                Intent intent = new Intent(ramadanActivity, LiveTvActivity.class);
                intent.putExtra("pageType", "online");
                ramadanActivity.startActivity(intent);
                return;
            }
        }
        // Only action codes without a case above reach this line.
        Intent intent = new Intent(ramadanActivity, SettingActivity.class);
        ramadanActivity.startActivity(intent);
    }
}
