/*
 * Click handler for the home screen's tiles and buttons, where the action code selects the
 * behaviour. Content tiles check a category's date preference: when it is empty the category is
 * loaded first, otherwise its screen opens directly. Refresh buttons show a confirmation dialog
 * wired to OneUiCallback when a date is stored, and reload at once when it is not. Gated features
 * call checkAccess and do nothing when it returns false.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.Dialogs;

import app.network.NetworkUtils;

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
import telmedor.pro.activity.ui.OneUIActivity;

import views.AccessibilityUtils;

public final class OneUiClickListener implements View.OnClickListener {
    public final int action;
    public final OneUIActivity activity;

    public OneUiClickListener(OneUIActivity oneUIActivity, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OneUIActivity oneUIActivity = this.activity;
        switch (this.action) {
            case 0:
                // Settings opens unconditionally, without an access check.
                oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) SettingActivity.class));
                return;
            case 1:
                // An empty date_tv sends the user through loadLiveTv; a stored one opens
                // LiveTvActivity in "online" mode.
                if (oneUIActivity.appHelper.getPref("date_tv").isEmpty()) {
                    oneUIActivity.loadLiveTv();
                } else {
                    Intent intent = new Intent(oneUIActivity, (Class<?>) LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    oneUIActivity.startActivity(intent);
                }
                return;
            case 2:
                // Same pattern as live TV: an empty date_movies loads movies, otherwise
                // MovieActivity opens in "online" mode.
                if (oneUIActivity.appHelper.getPref("date_movies").isEmpty()) {
                    oneUIActivity.loadMovies();
                } else {
                    Intent intent2 = new Intent(oneUIActivity, (Class<?>) MovieActivity.class);
                    intent2.putExtra("pageType", "online");
                    oneUIActivity.startActivity(intent2);
                }
                return;
            case 3:
                if (oneUIActivity.appHelper.getPref("date_series").isEmpty()) {
                    oneUIActivity.loadSeries();
                } else {
                    // Unlike live TV and movies, series opens without a pageType extra.
                    oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) SeriesActivity.class));
                }
                return;
            case 4:
                if (oneUIActivity.checkAccess()) {
                    // EPG theme 1 opens EPGOneActivity; theme 2 and any other value open
                    // EPGTwoActivity.
                    oneUIActivity.startActivity(oneUIActivity.appHelper.getThemeEpg() == 1 ? new Intent(oneUIActivity, (Class<?>) EPGOneActivity.class)
                            : oneUIActivity.appHelper.getThemeEpg() == 2 ? new Intent(oneUIActivity, (Class<?>) EPGTwoActivity.class)
                            : new Intent(oneUIActivity, (Class<?>) EPGTwoActivity.class));
                }
                return;
            case 5:
                // Multi-screen, catch-up and radio are gated by checkAccess; downloads, profile
                // and settings are not.
                if (oneUIActivity.checkAccess()) {
                    oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) MultipleScreenActivity.class));
                }
                return;
            case 6:
                // Refresh for live TV: a stored date asks for confirmation before reloading.
                if (!oneUIActivity.appHelper.getPref("date_tv").isEmpty()) {
                    // Confirm code 7 falls to OneUiCallback's default, which reloads live TV.
                    Dialogs.showMessageDialog(oneUIActivity, "date_tv", new OneUiCallback(oneUIActivity, 7));
                } else {
                    oneUIActivity.loadLiveTv();
                }
                return;
            case 7:
                if (!oneUIActivity.appHelper.getPref("date_movies").isEmpty()) {
                    // Confirm codes 2 and 3 reload movies and series respectively.
                    Dialogs.showMessageDialog(oneUIActivity, "date_movies", new OneUiCallback(oneUIActivity, 2));
                } else {
                    oneUIActivity.loadMovies();
                }
                return;
            case 8:
                if (!oneUIActivity.appHelper.getPref("date_series").isEmpty()) {
                    Dialogs.showMessageDialog(oneUIActivity, "date_series", new OneUiCallback(oneUIActivity, 3));
                } else {
                    oneUIActivity.loadSeries();
                }
                return;
            case 9:
                // How support is handled is left entirely to the activity.
                oneUIActivity.openSupport();
                return;
            case 10:
                // The view is shown before the share sheet opens. Afterwards it is set by
                // connectivity: gone when connected, visible when offline.
                AccessibilityUtils.setVisibility(oneUIActivity, 2131428281, View.VISIBLE);
                Intent intent3 = new Intent();
                String appLink = oneUIActivity.appHelper.getShareLink();
                intent3.setAction("android.intent.action.SEND");
                // The shared text is the string resource, a space, then the share link, for
                // example "<text> <link>".
                intent3.putExtra("android.intent.extra.TEXT", ((Object) oneUIActivity.getText(2132017439)) + " " + appLink);
                intent3.setType("text/plain");
                // startActivity returns as soon as the chooser is launched, so the connectivity
                // check below runs right away, not after sharing.
                oneUIActivity.startActivity(Intent.createChooser(intent3, oneUIActivity.getResources().getText(2132017438)));
                if (NetworkUtils.isConnected(oneUIActivity)) {
                    AccessibilityUtils.setVisibility(oneUIActivity, 2131428281, View.GONE);
                } else {
                    AccessibilityUtils.setVisibility(oneUIActivity, 2131428281, View.VISIBLE);
                }
                return;
            case 11:
                // Notifications are marked seen before their screen opens.
                AccessibilityUtils.markNotificationsSeen(oneUIActivity);
                oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) NotificationsActivity.class));
                return;
            case 12:
                if (oneUIActivity.checkAccess()) {
                    oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) CatchUpActivity.class));
                }
                return;
            case 13:
                if (oneUIActivity.checkAccess()) {
                    oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) RadioActivity.class));
                }
                return;
            case 14:
                oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) DownloadActivity.class));
                return;
            case 15:
                oneUIActivity.startActivity(new Intent(oneUIActivity, (Class<?>) ProfileActivity.class));
                return;
            default:
                // Any unlisted code shows the choice dialog with callback code 1, whose confirm
                // reloads live TV.
                Dialogs.showChoiceDialog(oneUIActivity, new OneUiCallback(oneUIActivity, 1));
                return;
        }
    }
}
