/*
 * Wraps many small deferred UI steps as a single Runnable type. The constructor stores a target
 * object and an integer kind, and run() switches on kind, casts the target to the type that branch
 * expects, and acts on it. Other listeners in this package build it and post it to a main-thread
 * Handler: EndlessScrollListener posts kinds 0, 1, 2, 4 and 12 with no delay, and ClickActions
 * posts kinds 13 and 15 after 500 ms. Target and kind must agree, and a mismatched pair only
 * fails, with ClassCastException, when run() executes, because the constructor just stores both
 * values.
 */
package app.listeners;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.NotificationCompat;

import java.net.CookieManager;

import app.network.NetworkUtils;
import app.config.AppConfig;
import app.dialog.Dialogs;
import app.download.DownloadTask;
import app.events.EventSource;
import app.network.NetworkUtils;
import app.preload.DataPreloader;
import app.prefs.AppHelper;
import app.store.EventStore;
import views.AccessibilityUtils;
import telmedor.pro.R;
import telmedor.pro.activity.FilterActivity;
import telmedor.pro.activity.FilterPlaylistActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.MultipleScreenActivity;
import telmedor.pro.activity.NetworkSpeedActivity;
import telmedor.pro.activity.PlaylistActivity;
import telmedor.pro.activity.RadioActivity;
import telmedor.pro.activity.SeriesActivity;
import telmedor.pro.activity.SettingAutomationActivity;
import telmedor.pro.activity.SettingFormatActivity;
import telmedor.pro.activity.SettingGeneralActivity;
import telmedor.pro.activity.SettingMultiScreenActivity;
import telmedor.pro.activity.SettingPlayerActivity;
import telmedor.pro.activity.SettingTimeFormatActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.SingleStreamActivity;
import telmedor.pro.activity.WebActivityTeste;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

// Deferred UI action; kind selects what is done with the target.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and every other value
     * falls to the default DataPreloader branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind. It is an EndlessScrollListener for 0, 1, 2, 4 and 12, a
     * listener holding a MultipleScreenActivity for 5 to 8, an ActionCallback for 17, a
     * WebActivityWebViewClient for 22, a DataPreloader for the default, and an activity for the
     * other kinds.
     */
    public final Object target;

    /**
     * The argument order is target then kind, the reverse of the field order; nothing is checked
     * here.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns as soon as its work is done, so no case falls through into the next.
        switch (kind) {
            case 0: {
                // Kind 0 reaches the FilterActivity through the scroll listener's owner, sets
                // adapterCreated and asks for the next page. EndlessScrollListener mode 0 has
                // already set isLoading before posting this.
                EndlessScrollListener handler0 = (EndlessScrollListener) target;
                FilterActivity filterActivity = (FilterActivity) handler0.owner;
                filterActivity.adapterCreated = true;
                filterActivity.loadPage();
                return;
            }
            case 1: {
                EndlessScrollListener handler1 = (EndlessScrollListener) target;
                // Kind 1 follows the same pattern for FilterPlaylistActivity, but the flag it sets
                // is isLoadMore.
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) handler1.owner;
                filterPlaylistActivity.isLoadMore = true;
                filterPlaylistActivity.loadPage();
                return;
            }
            case 2: {
                EndlessScrollListener handler2 = (EndlessScrollListener) target;
                // Kind 2 follows the same pattern for LiveTvActivity and calls loadChannels; the
                // listener set selectionFlag before posting.
                LiveTvActivity liveTvActivity = (LiveTvActivity) handler2.owner;
                liveTvActivity.adapterCreated = true;
                liveTvActivity.loadChannels();
                return;
            }
            case 3: {
                // Kinds 3, 10, 20 and 23 to 28 share one pattern: the loading dialog is skipped
                // when the activity is already finishing.
                Activity localStorageActivity = (LocalStorageActivity) target;
                if (localStorageActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(localStorageActivity);
                return;
            }
            case 4: {
                EndlessScrollListener handler4 = (EndlessScrollListener) target;
                // Kind 4, not 3, is the MovieActivity page load. EndlessScrollListener mode 3
                // posts it after setting pendingRefresh.
                MovieActivity movieActivity = (MovieActivity) handler4.owner;
                movieActivity.adapterCreated = true;
                movieActivity.loadContent();
                return;
            }
            case 5: {
                // Kinds 5 to 8 each replay one screen of the MultipleScreenActivity with the
                // stream stored for it: 5 uses screen one, 6 screen two, 7 screen three and 8
                // screen four. Each is skipped when the activity is finishing.
                MultipleScreenPlayerListener playerListener = (MultipleScreenPlayerListener) target;
                MultipleScreenActivity activity = playerListener.activity;
                if (activity.isFinishing()) {
                    return;
                }
                activity.playScreenOne(activity.streamOne);
                return;
            }
            case 6: {
                MultipleScreenPlayerAltListener altListener = (MultipleScreenPlayerAltListener) target;
                MultipleScreenActivity activity2 = altListener.activity;
                if (activity2.isFinishing()) {
                    return;
                }
                activity2.playScreenTwo(activity2.streamTwo);
                return;
            }
            case 7: {
                MultipleScreenPlayerListener2 altListener2 = (MultipleScreenPlayerListener2) target;
                MultipleScreenActivity activity3 = altListener2.activity;
                if (activity3.isFinishing()) {
                    return;
                }
                activity3.playScreenThree(activity3.streamThree);
                return;
            }
            case 8: {
                MultipleScreenErrorListener errorListener = (MultipleScreenErrorListener) target;
                MultipleScreenActivity activity4 = errorListener.activity;
                if (activity4.isFinishing()) {
                    return;
                }
                activity4.playScreenFour(activity4.streamFour);
                return;
            }
            case 9: {
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) target;
                // Kind 9 starts the speed test. It stops quietly if the activity is finishing, and
                // when no network is available it shows the no-connection message instead of
                // starting a download.
                if (networkSpeedActivity.isFinishing()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(networkSpeedActivity)) {
                    // Message type 2 is used for this error, while the settings success messages
                    // in this file pass 1.
                    NetworkUtils.showMessage(networkSpeedActivity, 2, networkSpeedActivity.getString(R.string.err_no_internet_connection));
                    return;
                }
                // The views are switched before start(), so the running state is already on screen
                // when the task is launched.
                networkSpeedActivity.startView.setVisibility(View.GONE);
                networkSpeedActivity.progressView.setVisibility(View.VISIBLE);
                networkSpeedActivity.resultView.setVisibility(View.VISIBLE);
                // The download reports back to ActionCallback kind 2 on this activity.
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.context = networkSpeedActivity;
                downloadTask.listener = new ActionCallback((Object) networkSpeedActivity, 2);
                downloadTask.url = AppConfig.speedTestUrl();
                downloadTask.mode = 1;
                downloadTask.start();
                return;
            }
            case 10: {
                Activity playlistActivity = (PlaylistActivity) target;
                if (playlistActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(playlistActivity);
                return;
            }
            case 11: {
                RadioActivity radioActivity = (RadioActivity) target;
                // Kind 11 starts a new DownloadManager for the radio activity each time it runs,
                // with no isFinishing check.
                new DownloadManager(radioActivity).execute();
                return;
            }
            case 12: {
                EndlessScrollListener handler12 = (EndlessScrollListener) target;
                // Kind 12 sets SeriesActivity.pendingRefresh and calls fetchEpisodes.
                // EndlessScrollListener's default mode posts it after setting restartPending.
                SeriesActivity seriesActivity = (SeriesActivity) handler12.owner;
                seriesActivity.pendingRefresh = true;
                seriesActivity.fetchEpisodes();
                return;
            }
            case 13: {
                SettingAutomationActivity autoActivity = (SettingAutomationActivity) target;
                // Kinds 13, 14, 16, 18 and 19 finish a settings save: they hide the saving
                // spinner, show the button row again and show the saved message. ClickActions mode
                // 0 hid the buttons 500 ms before posting kind 13.
                autoActivity.findViewById(R.id.saving_progress).setVisibility(View.GONE);
                autoActivity.findViewById(R.id.rl_btn_container).setVisibility(View.VISIBLE);
                NetworkUtils.showMessage(autoActivity, 1, autoActivity.getString(R.string.success_settings_saved));
                return;
            }
            case 14: {
                SettingFormatActivity formatActivity = (SettingFormatActivity) target;
                formatActivity.findViewById(R.id.saving_progress).setVisibility(View.GONE);
                formatActivity.findViewById(R.id.rl_btn_container).setVisibility(View.VISIBLE);
                NetworkUtils.showMessage(formatActivity, 1, formatActivity.getString(R.string.success_settings_saved));
                return;
            }
            case 15: {
                SettingGeneralActivity generalActivity = (SettingGeneralActivity) target;
                // Kind 15 finishes the general-settings save started by ClickActions mode 1, using
                // AccessibilityUtils for the view swap. It then also posts a notification.
                AccessibilityUtils.setViewVisibility(generalActivity, R.id.saving_progress, View.GONE);
                AccessibilityUtils.setViewVisibility(generalActivity, R.id.rl_btn_container, View.VISIBLE);
                NetworkUtils.showMessage(generalActivity, 1, generalActivity.getString(R.string.success_settings_saved));

                // The notification context is the owner of the AppHelper in cacheHelper.first, and
                // that same helper's prefs field is cast to the NotificationManager used below.
                final AppHelper appHelper = (AppHelper) generalActivity.cacheHelper.first;
                Context context = (Context) appHelper.owner;
                // The builder targets channel id reminder_channel. On Android 8 and later a
                // channel with that id must already exist for the notification to appear.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "reminder_channel");
                notificationBuilder.setSmallIcon(R.drawable.msg);
                notificationBuilder.setContentTitle("Configurações");
                notificationBuilder.setContentText("Configurações gerais atualizadas com sucesso");
                // Priority 0 is NotificationCompat.PRIORITY_DEFAULT, and auto-cancel removes the
                // notification when it is tapped.
                notificationBuilder.setPriority(0);
                notificationBuilder.setAutoCancel(true);
                NotificationManager notificationManager = (NotificationManager) appHelper.prefs;
                // A null manager skips both the notification and the unread-counter update, since
                // both sit inside this block.
                if (notificationManager != null) {
                    notificationManager.notify(1002, notificationBuilder.build());

                    // SessionClearer is constructed only for what its constructor does; the
                    // instance is not kept.
                    new SessionClearer(context);
                    SharedPreferences prefs = context.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    String messageId = "reminder_" + System.currentTimeMillis();
                    // The read flag is looked up under a key that includes the current time in
                    // milliseconds. When that key is absent, getBoolean returns the default false
                    // and the counter is increased.
                    boolean isRead = prefs.getBoolean("notification_read_" + messageId, false);

                    if (!isRead) {
                        int unreadCount = prefs.getInt("unread_notifications_count", 0);
                        // Math.max keeps the count non-negative. A stored 4 becomes 5, while a
                        // stored Integer.MAX_VALUE wraps to Integer.MIN_VALUE when 1 is added and
                        // is stored as 0.
                        unreadCount = Math.max(unreadCount + 1, 0);
                        editor.putInt("unread_notifications_count", unreadCount);
                        editor.apply();
                    }
                }
                return;
            }
            case 16: {
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) target;
                multiScreenActivity.findViewById(R.id.saving_progress).setVisibility(View.GONE);
                multiScreenActivity.findViewById(R.id.rl_btn_container).setVisibility(View.VISIBLE);
                NetworkUtils.showMessage(multiScreenActivity, 1, multiScreenActivity.getString(R.string.success_settings_saved));
                return;
            }
            case 17: {
                // For kind 17 the target is an ActionCallback, and its target field holds the
                // activity.
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) ((ActionCallback) target).target;
                // Unlike the save-completion kinds, this shows the multiscreen spinner, hides
                // ll_multi_screeni and refreshes the screen icon.
                multiScreenActivity.findViewById(R.id.saving_progress_multiscreen).setVisibility(View.VISIBLE);
                multiScreenActivity.findViewById(R.id.ll_multi_screeni).setVisibility(View.GONE);
                NetworkUtils.showMessage(multiScreenActivity, 1, "Changed screen");
                multiScreenActivity.updateScreenIcon();
                return;
            }
            case 18: {
                SettingPlayerActivity playerActivity = (SettingPlayerActivity) target;
                playerActivity.findViewById(R.id.saving_progress).setVisibility(View.GONE);
                playerActivity.findViewById(R.id.rl_btn_container).setVisibility(View.VISIBLE);
                NetworkUtils.showMessage(playerActivity, 1, playerActivity.getString(R.string.success_settings_saved));
                return;
            }
            case 19: {
                SettingTimeFormatActivity timeFormatActivity = (SettingTimeFormatActivity) target;
                timeFormatActivity.findViewById(R.id.saving_progress).setVisibility(View.GONE);
                timeFormatActivity.findViewById(R.id.rl_btn_container).setVisibility(View.VISIBLE);
                NetworkUtils.showMessage(timeFormatActivity, 1, timeFormatActivity.getString(R.string.success_settings_saved));
                return;
            }
            case 20: {
                Activity streamActivity = (SingleStreamActivity) target;
                if (streamActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(streamActivity);
                return;
            }
            case 21: {
                WebActivityTeste webActivity = (WebActivityTeste) target;
                // Kind 21 opens SignInDeviceActivity with CLEAR_TOP and NEW_TASK, so any
                // activities above an existing sign-in instance in its task are closed. It then
                // finishes the web activity.
                Intent signInIntent = new Intent((Context) webActivity, (Class<?>) SignInDeviceActivity.class);
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                webActivity.startActivity(signInIntent);
                webActivity.finish();
                return;
            }
            case 22: {
                WebActivityWebViewClient webClient = (WebActivityWebViewClient) target;
                // Kind 22 reaches the web activity through its WebViewClient, starts sign-in
                // without extra flags, and finishes the web activity.
                WebActivityTeste webActivity2 = webClient.activity;
                webActivity2.startActivity(new Intent((Context) webActivity2, (Class<?>) SignInDeviceActivity.class));
                webActivity2.finish();
                return;
            }
            case 23: {
                // Kinds 23 to 28 apply the same finishing check and loading dialog to each themed
                // home activity.
                Activity pantherActivity = (BlackPantherActivity) target;
                if (pantherActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(pantherActivity);
                return;
            }
            case 24: {
                Activity glossyActivity = (GlossyActivity) target;
                if (glossyActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(glossyActivity);
                return;
            }
            case 25: {
                Activity halloweenActivity = (HalloweenActivity) target;
                if (halloweenActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(halloweenActivity);
                return;
            }
            case 26: {
                Activity ramadanActivity = (RamadanActivity) target;
                if (ramadanActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(ramadanActivity);
                return;
            }
            case 27: {
                Activity sportsActivity = (SportsActivity) target;
                if (sportsActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(sportsActivity);
                return;
            }
            case 28: {
                Activity vuiActivity = (VUIActivity) target;
                if (vuiActivity.isFinishing()) {
                    return;
                }
                Dialogs.showLoadingDialog(vuiActivity);
                return;
            }
            default: {
                // Every kind without its own case lands here. The preloader's handler is treated
                // as an EventStore, and an ActivityHolder of kind 19 wrapping the preloader is
                // posted to it.
                DataPreloader preloader = (DataPreloader) target;
                EventSource postNotificationSender = (EventSource) preloader.handler;

                ActivityHolder runnable1 = new ActivityHolder(preloader, 19);
                EventStore notificationCenter = (EventStore) postNotificationSender;
                notificationCenter.post(runnable1);

                return;
            }
        }
    }
}
