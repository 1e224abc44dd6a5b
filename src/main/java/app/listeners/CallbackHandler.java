/*
 * Acts as one shared listener whose behaviour comes from the pair kind and target: each callback
 * casts target to the activity, view or behaviour it expects and switches on kind to pick which
 * screen's fields to update. Loading flows run in order per screen: onStart shows progress and
 * resets counters, then onResult, onChannelsLoaded or onComplete hides the progress, checks the
 * response code ("1" means success) and fills lists, adapters or stored timestamps. Other
 * constructors turn the same object into a holder for an AES key used by encrypt and decrypt, a
 * clock-seeded Random for bounded random numbers, an AtomicLong, a HashSet or a MultiHolder.
 * Calling a method whose cast does not match the target ends in a ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.adapter.GenericListAdapter;
import app.adapter.MediaCardAdapter;
import app.adapter.MovieListAdapter;
import callbacks.ChannelListener;
import app.callbacks.ListCallback;
import callbacks.MenuListener;
import callbacks.ProgressListener;
import callbacks.StateListener;
import callbacks.SwipeListener;
import app.config.AppConfig;
import crypto.ApiLevel;
import crypto.CipherHelper;
import crypto.KeyStoreHelper;
import dialog.DialogCallback;
import format.DateFormatter;
import app.ui.handlers.BlackPantherProgressRunnable;
import app.ui.handlers.ChristmasProgressTask;
import app.ui.handlers.GlossyProgressTask;
import app.ui.handlers.HalloweenProgressTask;
import app.runnables.ProgressRunnable;
import app.ui.handlers.VuiProgressRunnable;
import json.JsonArrayFactory;
import models.EpgEntry;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.support.MultiHolder;
import app.support.UrlBuilder;
import tasks.QueueCleaner;
import app.network.NetworkUtils;
import views.AccessibilityUtils;
import work.NextTaskRunnable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import telmedor.pro.activity.EPGTwoActivity;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import telmedor.pro.activity.FilterPlaylistActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.MultipleScreenActivity;
import telmedor.pro.activity.SeriesActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.MovieUiActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

public class CallbackHandler implements ChannelListener, ListCallback, androidx.activity.result.ActivityResultCallback, DialogCallback, MenuListener,
        ProgressListener, SwipeListener, StateListener, callbacks.LoginCallback, callbacks.LoadListener, task.LoadListener, androidx.appcompat.widget.MenuItemHoverListener,
        androidx.core.view.OnApplyWindowInsetsListener, androidx.core.view.accessibility.AccessibilityViewCommand {

    /**
     * Selects the branch a multi-screen callback takes; the two-argument constructor takes it from
     * the caller, while the others fix it (9 for the EditText holder, 27 for the key) or use the
     * given type code.
     */
    public final int kind;
    /**
     * The object every method acts on, cast per method: an activity, an AppBarLayout, a
     * SwipeDismissBehavior, the hover holder, a SecretKey (null when key setup failed), a Random,
     * an AtomicLong, a HashSet or a MultiHolder.
     */
    public final Object target;
    // The insets last handed to the AppBarLayout (its own copy is private).
    private androidx.core.view.WindowInsetsCompat lastInsets;

    /**
     * Generic constructor: the caller must pair kind with a target of the class that the matching
     * callback casts to.
     */
    public CallbackHandler(Object target, int kind) {

        this.kind = kind;
        this.target = target;

    }

    private final void noOp() {}

    /**
     * Handles the file picker result for LocalStorageActivity: resolves the chosen URI to a
     * playable location and opens ExoPlayerActivity in local mode. Nothing is launched when the
     * activity is finishing, the result is not RESULT_OK, it carries no intent, or no location was
     * found.
     */
    @Override
    public void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        LocalStorageActivity activity = (LocalStorageActivity) target;
        if (activity.isFinishing()) return;
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
        Uri uri = result.getData().getData();
        String displayName = null;
        try {
            // Any exception from the query or the column read is swallowed below, leaving
            // displayName null so no player starts.
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {
                try {
                    // An empty cursor also leaves displayName null, which skips playback.
                    if (cursor.moveToFirst()) {
                        // A provider without a file path column gives the picked URI itself to play.
                        int dataColumn = cursor.getColumnIndex("_data");
                        displayName = dataColumn != -1 ? cursor.getString(dataColumn) : uri.toString();
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a column throws.
                    cursor.close();
                }
            } else {
                // With no cursor at all, the path part of the URI is used as the location.
                displayName = uri.getPath();
            }
        } catch (Exception e) {
        }
        if (displayName != null) {

            Intent intent = new Intent(activity, ExoPlayerActivity.class);
            // The player reads these extras: "local" selects local playback and video_url carries
            // the resolved path or URI string, while the name is always the literal "video".
            intent.putExtra("player_type", "local");
            intent.putExtra("video_name", "video");
            intent.putExtra("video_url", displayName);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int i, float v) {
    }

    @Override
    public void onSlideStateChanged(int newState) {
    }

    /**
     * Forwards the chosen screen index unchanged; target must be a MultipleScreenActivity whatever
     * the kind.
     */
    @Override
    public void onScreenSelected(int screenIndex) {
        MultipleScreenActivity activity = (MultipleScreenActivity) target;
        activity.selectScreen(screenIndex);
    }

    /**
     * Delivers EPG programmes: kind 0 fills the EPG screen, and any other kind updates the live
     * player's now-playing strip from the first entry only.
     */
    @Override
    public void onChannelsLoaded(ArrayList programs) {

        switch (kind) {
            case 0:

                EPGTwoActivity activity = (EPGTwoActivity) target;
                if (activity.isFinishing()) return;
                activity.progressView.setVisibility(View.GONE);
                // An empty result is passed on as null, so showPrograms gets either a non-empty
                // list or null.
                if (!programs.isEmpty()) {
                    EPGTwoActivity.showPrograms(activity, programs);
                } else {
                    EPGTwoActivity.showPrograms(activity, null);
                }

                return;

            default:
                ExoPlayerLiveActivity activity1 = (ExoPlayerLiveActivity) target;
                if (activity1.isFinishing()) return;
                // With no programmes the controls stay as the earlier onStart call for kind 1 left
                // them: hidden, with blank texts.
                if (programs.isEmpty()) return;
                activity1.primaryTextView.setText(JsonArrayFactory.toText(((EpgEntry) programs.get(0)).title));
                // getTimeFormat true selects the 12-hour pattern with AM/PM, false the 24-hour
                // one; a start of 18:05 shows as 06:05 PM or as 18:05.
                String format = "hh:mm a";
                if (!activity1.settings.getTimeFormat()) {
                    format = "HH:mm";
                }

                // startTime and endTime are numeric strings; a non-numeric value throws
                // NumberFormatException here. The text reads "start - end".
                activity1.secondaryTextView.setText(DateFormatter.formatTime(Integer.parseInt(((EpgEntry) programs.get(0)).startTime), format)
                        + " - " + DateFormatter.formatTime(Integer.parseInt(((EpgEntry) programs.get(0)).endTime), format));
                // Controls become visible only after both texts are set.
                activity1.controlsLayout.setVisibility(View.VISIBLE);

                return;

        }
    }

    /**
     * Keeps the insets the AppBarLayout should honour and relayouts only when they change. Insets
     * count as null unless the bar fits system windows. The incoming insets are always returned
     * unchanged, so nothing is consumed for other views.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        androidx.core.view.WindowInsetsCompat newInsets;
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        // Objects.equals handles null, so turning fitsSystemWindows off causes one update and
        // repeated equal insets cause none.
        if (!Objects.equals(this.lastInsets, newInsets)) {
            this.lastInsets = newInsets;
            // Drawing stays enabled only while a status bar foreground is set and the top inset is
            // positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && (newInsets != null ? newInsets.getSystemWindowInsetTop() : 0) > 0));
            // Layout is requested so the bar measures itself again with the new top inset.
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Accessibility dismiss action: if the behaviour allows dismissing the child, moves it a full
     * width sideways and makes it transparent, returning true so the action counts as handled;
     * otherwise returns false and leaves the view alone.
     */
    @Override
    public boolean perform(View child, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        if (behavior.canSwipeDismissView(child)) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = child.getLayoutDirection() == 1;
            // The behaviour keeps its swipe direction to itself; its default is SWIPE_DIRECTION_ANY.
            int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            // Slide the view out towards the side it is dismissed to
            child.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -child.getWidth() : child.getWidth());
            // With direction fixed at SWIPE_DIRECTION_ANY (2), neither condition above matches, so
            // the view moves right by its width, e.g. +1080 px for a 1080 px wide child; alpha 0
            // then hides it.
            child.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * On hover over a menu item, clears every pending post on holder.m, finds the hovered menu's
     * position in o_3 and schedules a NextTaskRunnable 200 ms later with the entry that follows
     * it.
     */
    @Override
    public void onItemHoverEnter(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
        n.e_2 holder = (n.e_2) target;
        holder.m.removeCallbacksAndMessages(null);
        ArrayList entries = holder.o_3;
        int size = entries.size();
        int i = 0;
        // Linear search comparing each entry's b to the menu by identity; i ends as the index, or
        // -1 when the menu is not in the list.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((n.d_2) entries.get(i)).b) break;
            i++;
        }
        // For an unknown menu nothing is scheduled, but the clearing above has already taken
        // effect.
        if (i == -1) return;
        int nextI = i + 1;

        n.d_2 queueEntry = null;
        // When the hovered entry is the last one, the runnable receives null.
        if (nextI < entries.size()) {
            queueEntry = (n.d_2) entries.get(nextI);
        }
        n.d_2 entry = queueEntry;
        // The menu serves as the post token, so onItemHoverExit can remove exactly this post; a
        // hover at uptime 5000 ms runs the runnable at 5200 ms unless the pointer leaves first.
        holder.m.postAtTime(new NextTaskRunnable(this, entry, item, menu, 1), menu, SystemClock.uptimeMillis()
                + 200L);

    }

    /**
     * Removes only posts tokened with this menu and leaves others queued.
     */
    @Override
    public void onItemHoverExit(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
        ((n.e_2) target).m.removeCallbacksAndMessages(menu);
    }

    /**
     * Ends a series refresh started by onStart. It dismisses the dialog shown there. On "1" it
     * schedules the screen's progress runnable, saves a date_series timestamp, refreshes the date
     * display and toasts a success string. Otherwise it clears the timestamp, hides the progress
     * bar and reports the failure. Kind 15 hands both values to OneUIActivity, and any kind
     * without a case is treated as VUIActivity.
     */
    @Override
    public void onComplete(String responseCode, String message) {

        switch (kind) {
            case 10:
                BlackPantherActivity activity10 = (BlackPantherActivity) target;
                // Returning early while finishing keeps the code away from the dialog and views of
                // a closing activity.
                if (activity10.isFinishing()) return;
                activity10.adManager.dismiss();
                if (responseCode.equals("1")) {
                    // Posted 10 ms later on the same handler that onStart used for its progress
                    // runnable.
                    activity10.seriesHandler.postDelayed(new BlackPantherProgressRunnable(activity10, 4), 10L);
                    activity10.prefs.saveTimestamp("date_series");
                    // The last argument is false after a save here and true after the reset in the
                    // failure branch.
                    activity10.updateDateIcons(com.google.protobuf.Q_2.b(activity10.prefs, "date_series"), "date_series", false);
                    Toast.makeText(activity10, activity10.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity10.prefs.resetKey("date_series");
                    activity10.updateDateIcons(com.google.protobuf.Q_2.b(activity10.prefs, "date_series"), "date_series", true);
                    activity10.seriesProgress.setVisibility(View.GONE);
                    // Code "3" carries a server message shown in a dialog; any other failure code
                    // shows the generic error string.
                    if (responseCode.equals("3")) {
                        NetworkUtils.showMessageDialog(activity10, 2, message);
                    } else {
                        Toast.makeText(activity10, activity10.getString(2132017540), Toast.LENGTH_SHORT).show();
                    }
                }

                return;

            case 11:
                ChristmasActivity activity11 = (ChristmasActivity) target;
                if (activity11.isFinishing()) return;
                activity11.storageHelper.dismiss();
                if (responseCode.equals("1")) {
                    activity11.seriesHandler.postDelayed(new ChristmasProgressTask(activity11, 5), 10L);
                    activity11.appSettings.saveTimestamp("date_series");
                    activity11.updateDateSection(com.google.protobuf.Q_2.b(activity11.appSettings, "date_series"), "date_series", false);
                    Toast.makeText(activity11, activity11.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity11.appSettings.resetKey("date_series");
                    activity11.updateDateSection(com.google.protobuf.Q_2.b(activity11.appSettings, "date_series"), "date_series", true);
                    activity11.seriesProgressBar.setVisibility(View.GONE);
                    if (responseCode.equals("3")) {
                        // This screen shows the server message as a toast rather than a dialog.
                        Toast.makeText(activity11, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity11, activity11.getString(2132017540), Toast.LENGTH_SHORT).show();
                    }
                }

                return;

            case 12:
                GlossyActivity activity12 = (GlossyActivity) target;
                if (activity12.isFinishing()) return;
                activity12.ctrlAnalytic.dismiss();
                if (responseCode.equals("1")) {
                    activity12.seriesHandler.postDelayed(new GlossyProgressTask(activity12, 4), 10L);
                    activity12.moxi.saveTimestamp("date_series");
                    activity12.updateDateVisibility(com.google.protobuf.Q_2.b(activity12.moxi, "date_series"), "date_series", false);
                    Toast.makeText(activity12, activity12.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity12.moxi.resetKey("date_series");
                    activity12.updateDateVisibility(com.google.protobuf.Q_2.b(activity12.moxi, "date_series"), "date_series", true);
                    activity12.seriesProgress.setVisibility(View.GONE);
                    if (responseCode.equals("3")) {
                        NetworkUtils.showMessageDialog(activity12, 2, message);
                    } else {
                        Toast.makeText(activity12, activity12.getString(2132017540), Toast.LENGTH_SHORT).show();
                    }
                }

                return;

            case 13:
                HalloweenActivity activity13 = (HalloweenActivity) target;
                if (activity13.isFinishing()) return;
                activity13.deviceSession.dismiss();
                if (responseCode.equals("1")) {
                    activity13.seriesHandler.postDelayed(new HalloweenProgressTask(activity13, 5), 10L);
                    activity13.appHelper.saveTimestamp("date_series");
                    activity13.updateStatus(com.google.protobuf.Q_2.b(activity13.appHelper, "date_series"), "date_series", false);
                    Toast.makeText(activity13, activity13.getString(2132017211), Toast.LENGTH_SHORT).show();
                } else {
                    activity13.appHelper.resetKey("date_series");
                    activity13.updateStatus(com.google.protobuf.Q_2.b(activity13.appHelper, "date_series"), "date_series", true);
                    activity13.seriesProgressBar.setVisibility(View.GONE);
                    if (responseCode.equals("3")) {
                        NetworkUtils.showMessageDialog(activity13, 2, message);
                    } else {
                        Toast.makeText(activity13, activity13.getString(2132017540), Toast.LENGTH_SHORT).show();
                    }
                }

                return;

            case 15:
                OneUIActivity activity15 = (OneUIActivity) target;
                if (activity15.isFinishing()) return;
                activity15.progressDialog.dismiss();
                activity15.onLiveTvResult(responseCode, message);

                return;
        }


        // Fallback for every kind without a case above; target must be a VUIActivity.
        VUIActivity activity = (VUIActivity) target;
        if (activity.isFinishing()) return;
        activity.deviceHelper.dismiss();
        if (responseCode.equals("1")) {
            activity.seriesHandler.postDelayed(new VuiProgressRunnable(activity, 5), 10L);
            activity.settings.saveTimestamp("date_series");
            activity.updateSectionVisibility(com.google.protobuf.Q_2.b(activity.settings, "date_series"), "date_series", false);
            Toast.makeText(activity, activity.getString(2132017211), Toast.LENGTH_SHORT).show();
        } else {
            activity.settings.resetKey("date_series");
            activity.updateSectionVisibility(com.google.protobuf.Q_2.b(activity.settings, "date_series"), "date_series", true);
            activity.seriesProgressBar.setVisibility(View.GONE);
            if (responseCode.equals("3")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(2132017540), Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Runs before a load: shows the matching screen's progress UI and, for lists still empty,
     * hides the empty-state view. For the series and live screens it also shows the dialog that
     * onComplete later dismisses, zeroes the progress counter and bar, and posts a runnable on the
     * screen's handler 20 ms later.
     */
    @Override
    public void onStart() {

        switch (kind) {
            case 0:
                EPGTwoActivity activity0 = (EPGTwoActivity) target;
                View controls0 = activity0.progressView;
                // The progress view may be null, so it is checked before use.
                if (controls0 != null) {
                    controls0.setVisibility(View.VISIBLE);
                }

                return;

            case 1:
                ExoPlayerLiveActivity activity1 = (ExoPlayerLiveActivity) target;
                // Clears the previous programme so stale text is not shown while the new EPG
                // loads.
                activity1.controlsLayout.setVisibility(View.GONE);
                activity1.primaryTextView.setText("");
                activity1.secondaryTextView.setText("");

                return;

            case 2:
                FilterPlaylistActivity activity2 = (FilterPlaylistActivity) target;
                // Only a load into an empty list shows the spinner; when items already exist, the
                // list stays as it is.
                if (activity2.items.isEmpty()) {
                    activity2.loadingView.setVisibility(View.VISIBLE);
                    activity2.emptyView.setVisibility(View.GONE);
                }

                return;

            case 7:
                SeriesActivity activity7 = (SeriesActivity) target;
                if (activity7.episodes.isEmpty()) {
                    activity7.loadingIndicator.setVisibility(View.VISIBLE);
                    activity7.emptyStateContainer.setVisibility(View.GONE);
                }

                return;

            case 8:
                SignInDeviceActivity activity8 = (SignInDeviceActivity) target;

                // For an empty device list the list itself is hidden too, so only the loading bar
                // shows.
                if (activity8.deviceItems.isEmpty()) {
                    activity8.deviceList.setVisibility(View.GONE);
                    activity8.loadingBar.setVisibility(View.VISIBLE);
                    activity8.emptyContainer.setVisibility(View.GONE);
                }

                return;

            case 10:
                BlackPantherActivity activity10 = (BlackPantherActivity) target;
                activity10.adManager.show();
                activity10.findViewById(2131429504).setVisibility(View.VISIBLE);
                activity10.seriesProgress.setVisibility(View.VISIBLE);

                // Counter and bar restart at 0 so a repeated refresh starts a fresh progress run.
                activity10.seriesCounter = 0;
                activity10.seriesProgress.setProgress(0);
                activity10.seriesHandler.postDelayed(new QueueCleaner(this, 18), 20L);

                return;

            case 11:
                ChristmasActivity activity11 = (ChristmasActivity) target;
                activity11.storageHelper.show();
                activity11.findViewById(2131429504).setVisibility(View.VISIBLE);
                activity11.seriesProgressBar.setVisibility(View.VISIBLE);

                activity11.seriesProgress = 0;
                activity11.seriesProgressBar.setProgress(0);
                activity11.seriesHandler.postDelayed(new QueueCleaner(this, 21), 20L);

                return;

            case 12:
                GlossyActivity activity12 = (GlossyActivity) target;
                activity12.ctrlAnalytic.show();
                activity12.findViewById(2131429504).setVisibility(View.VISIBLE);
                activity12.seriesProgress.setVisibility(View.VISIBLE);

                activity12.seriesProgressValue = 0;
                activity12.seriesProgress.setProgress(0);
                activity12.seriesHandler.postDelayed(new QueueCleaner(this, 24), 20L);

                return;

            case 13:
                HalloweenActivity activity13 = (HalloweenActivity) target;
                activity13.deviceSession.show();
                activity13.findViewById(2131429504).setVisibility(View.VISIBLE);
                activity13.seriesProgressBar.setVisibility(View.VISIBLE);

                activity13.seriesProgress = 0;
                activity13.seriesProgressBar.setProgress(0);
                activity13.seriesHandler.postDelayed(new QueueCleaner(this, 27), 20L);

                return;

            case 14:
                View controls14 = ((MovieUiActivity) target).findViewById(2131428708);
                if (controls14 != null) {
                    controls14.setVisibility(View.VISIBLE);
                }

                return;

            case 15:
                OneUIActivity activity15 = (OneUIActivity) target;
                activity15.progressDialog.show();
                AccessibilityUtils.setViewVisibility(activity15, 2131429496, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(activity15, 2131429495, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(activity15, 2131429491, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(activity15, 2131429498, View.VISIBLE);

                activity15.liveProgress.setVisibility(View.VISIBLE);

                activity15.liveProgressValue = 0;
                activity15.liveProgress.setProgress(0);
                activity15.liveHandler.postDelayed(new ProgressRunnable(this, 2), 20L);

                return;

            // Kind 16 has nothing to prepare; returning here keeps it out of the VUIActivity
            // fallback below.
            case 16:
                return;
        }

        // Default path for kinds without a case; here the view from findViewById is null-checked
        // before use.
        VUIActivity activity = (VUIActivity) target;
        activity.deviceHelper.show();
        View findViewById = activity.findViewById(2131429504);
        if (findViewById != null) {
            findViewById.setVisibility(View.VISIBLE);
        }
        activity.seriesProgressBar.setVisibility(View.VISIBLE);

        activity.seriesProgress = 0;
        activity.seriesProgressBar.setProgress(0);
        activity.seriesHandler.postDelayed(new ProgressRunnable(this, 12), 20L);
    }

    /**
     * On "1", stores the login data and marks the user as logged in; any other code changes
     * nothing. saveLoginData receives the UserInfo first, then the ServerInfo.
     */
    @Override
    public void onSignInResult(String responseCode, UserInfo sessionInfo, ServerInfo userInfo, String message) {

        SportsActivity activity = (SportsActivity) target;
        if (activity.isFinishing()) return;
        if (responseCode.equals("1")) {
            activity.settings.saveLoginData(sessionInfo, userInfo);
            // The editor is cast from the settings object; apply() updates the in-memory
            // preferences at once and writes to disk asynchronously.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.settings.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onIndexChanged(int currentIndex) {
    }

    /**
     * Receives a page of items: kinds 2 and 7 append pages to the playlist and episode lists, kind
     * 8 fills the device list, and any other kind replaces the static server list for
     * MovieUiActivity.
     */
    @Override
    public void onResult(String responseCode, ArrayList result) {

        switch (kind) {
            case 2:
                FilterPlaylistActivity activity2 = (FilterPlaylistActivity) target;
                // Only an explicit Boolean.FALSE in isLastPage lets a page through; true or null
                // drops the result.
                if (activity2.isFinishing() || !Boolean.FALSE.equals(activity2.isLastPage)) return;
                activity2.loadingView.setVisibility(View.GONE);
                if (responseCode.equals("1")) {
                    if (result.isEmpty()) {
                        // An empty page marks the end of paging, so later results stop at the
                        // check above.
                        activity2.isLastPage = true;
                        activity2.updateEmptyState();
                    } else {
                        activity2.items.addAll(result);
                        activity2.page++;
                        // While loading more pages, the page's positions are announced to the
                        // existing adapter. When isLoadMore is exactly false, a
                        // new adapter is built from the whole list instead.
                        if (!Boolean.FALSE.equals(activity2.isLoadMore)) {
                            // With 20 items before and 10 received, size is 30 and the range
                            // starts at 20 with 10 items.
                            activity2.adapter.notifyItemRangeInserted(activity2.items.size() - result.size(), result.size());
                        } else {
                            activity2.adapter = new GenericListAdapter(activity2, activity2.items, new FilterPlaylistCallbacks(activity2, 4));
                            activity2.recyclerView.setAdapter(activity2.adapter);

                            activity2.updateEmptyState();
                        }
                    }
                } else {
                    activity2.updateEmptyState();
                }
                // isLoading is cleared on every path past the first guard, whether the page
                // succeeded, was empty or failed.
                activity2.isLoading = false;

                return;

            case 7:
                SeriesActivity activity7 = (SeriesActivity) target;
                if (activity7.isFinishing()) return;
                activity7.loadingIndicator.setVisibility(View.GONE);

                // Results apply only while seasonChanging is exactly false; the indicator above is
                // hidden either way.
                if (!Boolean.FALSE.equals(activity7.seasonChanging)) return;

                if (responseCode.equals("1")) {
                    if (result.isEmpty()) {
                        // An empty page sets seasonChanging to true and returns, skipping the
                        // reset to false below, so later results stop at the check above.
                        activity7.seasonChanging = true;
                        activity7.updateEmptyState();
                        return;
                    } else {
                        activity7.episodes.addAll(result);
                        activity7.currentPage++;
                        // restartPending other than false appends to the current adapter; exactly
                        // false rebuilds the adapter from the whole list and replays the layout
                        // animation.
                        if (!Boolean.FALSE.equals(activity7.restartPending)) {
                            activity7.episodeAdapter.notifyItemRangeInserted(activity7.episodes.size() - result.size(), result.size());
                        } else {
                            activity7.episodeAdapter = new MediaCardAdapter(activity7, activity7.episodes, new SeriesEventListener(activity7, 5));
                            activity7.episodeGrid.setAdapter(activity7.episodeAdapter);
                            activity7.episodeGrid.scheduleLayoutAnimation();
                            activity7.updateEmptyState();
                        }
                    }
                } else {
                    activity7.updateEmptyState();
                }
                activity7.seasonChanging = false;

                return;

            case 8:
                SignInDeviceActivity activity8 = (SignInDeviceActivity) target;
                if (activity8.isFinishing()) return;
                if (responseCode.equals("1")) {
                    if (result.isEmpty()) {
                        activity8.updateListVisibility();
                    } else {
                        activity8.deviceItems.addAll(result);
                        // Each non-empty result is added to deviceItems, and a new adapter is
                        // built over the whole list.
                        MovieListAdapter adapter8 = new MovieListAdapter(activity8.deviceItems, new CallbackAdapter(activity8, 13), 5);
                        LinearLayoutManager layoutManager8 = new LinearLayoutManager(activity8, 1, false);
                        // The manager is built vertical and then switched to orientation 0,
                        // horizontal, before it is attached.
                        layoutManager8.setOrientation(0);
                        activity8.deviceList.setLayoutManager(layoutManager8);
                        activity8.deviceList.setAdapter(adapter8);

                        // On TV devices the list takes focus so remote navigation can start on it
                        // at once.
                        if (NetworkUtils.isTvDevice(activity8)) {
                            activity8.deviceList.requestFocus();
                        }

                        activity8.updateListVisibility();
                    }
                } else {
                    // Any code other than "1" shows the generic error string and still updates the
                    // list visibility.
                    Toast.makeText(activity8, activity8.getString(2132017540), Toast.LENGTH_SHORT).show();
                    activity8.updateListVisibility();
                }

                return;

            default:
                // Kinds without a case land here; target must be a MovieUiActivity.
                MovieUiActivity activity14 = (MovieUiActivity) target;
                if (activity14.isFinishing()) return;

                View controls14 = activity14.findViewById(2131428708);
                if (controls14 != null) {
                    controls14.setVisibility(View.GONE);
                }

                // A failed or empty result leaves AppConfig.servers untouched and schedules
                // nothing.
                if (responseCode.equals("1") && !result.isEmpty()) {
                    // AppConfig.servers is a static list; it is cleared and refilled in place, not
                    // reassigned, so every holder of the reference sees the new entries.
                    ArrayList arrayList = AppConfig.servers;

                    if (!arrayList.isEmpty()) {
                        arrayList.clear();
                    }
                    arrayList.addAll(result);
                    // updateTask runs 20000 ms (20 s) later on the activity's main handler.
                    activity14.mainHandler.postDelayed(activity14.updateTask, 20000L);
                    activity14.loadLogo();
                }

        }
    }

    /**
     * Prepares the AES key stored under the alias onlinenstencrypt and keeps it in target with
     * kind 27. It checks whether the alias exists, generates and stores a new 256-bit key if not,
     * and otherwise loads the existing one. Each failure is logged and leaves the key null.
     */
    public CallbackHandler(Context context) {
        KeyStoreHelper helper = new KeyStoreHelper(context);
        boolean exists = false;
        try {
            // Below API 18 only the file-based keystore is checked, and from API 23 only the
            // Android keystore.
            int level = ApiLevel.sdkInt;
            if (level < 18) {
                KeyStore keyStore = helper.getFileKeyStore();
                exists = keyStore != null && keyStore.isKeyEntry("onlinenstencrypt");
            } else if (level >= 23) {
                KeyStore keyStore = helper.getAndroidKeyStore();
                exists = keyStore != null && keyStore.isKeyEntry("onlinenstencrypt");
            } else {
                // Between API 18 and 22 the key may live in either store
                KeyStore keyStore = helper.getAndroidKeyStore();
                boolean found = keyStore != null && keyStore.isKeyEntry("onlinenstencrypt");
                if (!found) {
                    KeyStore keyStore2 = helper.getFileKeyStore();
                    exists = keyStore2 != null && keyStore2.isKeyEntry("onlinenstencrypt");
                } else {
                    exists = true;
                }
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            UrlBuilder.logError(e);
        }

        SecretKey key = null;
        if (!exists) {
            int apiLevel = ApiLevel.sdkInt;

            if (apiLevel < 23) {
                // Below API 23 the key is made in software and put in the file keystore. The
                // keystore is then written to helper.keyStoreFile under helper.password, and
                // try-with-resources closes the stream even when store throws.
                try {
                    KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                    keyGen.init(256);
                    SecretKey generatedKey = keyGen.generateKey();

                    KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(generatedKey);
                    KeyStore keyStore = helper.getFileKeyStore();
                    // The entry itself is stored with a null password.
                    keyStore.setEntry("onlinenstencrypt", secretKeyEntry, new KeyStore.PasswordProtection(null));
                    try (FileOutputStream fos = new FileOutputStream(helper.keyStoreFile)) {
                        keyStore.store(fos, helper.password);
                    }

                    key = generatedKey;
                } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
                    UrlBuilder.logError(e);
                }

            } else {
                // From API 23 the key is generated inside AndroidKeyStore under the alias and
                // limited to AES in CBC mode with PKCS7 padding, for encrypting and decrypting;
                // the keystore persists it, so no file is written here.
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder("onlinenstencrypt",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setKeySize(256)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build();

                    keyGenerator.init(keySpec);

                    key = keyGenerator.generateKey();
                } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                    UrlBuilder.logError(e);
                }

            }
        } else {
            int apiLevel2 = ApiLevel.sdkInt;
            // Loading follows the same API split as creation: below 23 from the file keystore,
            // otherwise from AndroidKeyStore, both with a null key password.
            if (apiLevel2 < 23) {
                try {
                    KeyStore keyStore = helper.getFileKeyStore();
                    key = (SecretKey) keyStore.getKey("onlinenstencrypt", null);
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                    UrlBuilder.logError(e);
                }

            } else {
                try {
                    KeyStore keyStore = helper.getAndroidKeyStore();
                    key = (SecretKey) keyStore.getKey("onlinenstencrypt", null);
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                    UrlBuilder.logError(e);
                }
            }
        }

        // kind 27 marks the key holder; target is the SecretKey, or null after any failure above.
        this.kind = 27;
        this.target = key; // Store the secret key

    }

    /**
     * Wraps the field in a MultiHolder under kind 9.
     */
    public CallbackHandler(EditText editText) {

        this.kind = 9;
        this.target = new MultiHolder(editText);

    }

    /**
     * Passes the text and the stored key to CipherHelper.decrypt and returns its result; any
     * exception, including a ClassCastException from a target that is not a key, yields the string
     * "null".
     */
    public String encrypt(String str) {
        try {
            return new CipherHelper().decrypt(str, (SecretKey) this.target);
        } catch (Exception e) {
            return "null";
        }
    }

    /**
     * Passes the text and the stored key to CipherHelper.encrypt; if that throws, the same call
     * runs on the literal text "null", and an exception there reaches the caller.
     */
    public String decrypt(String str) {
        SecretKey key = (SecretKey) this.target;
        String obj = "null";
        try {
            return new CipherHelper().encrypt(str, key);
        } catch (Exception e) {
            return new CipherHelper().encrypt(obj, key);
        }
    }

    /**
     * Builds a utility holder chosen by the type code: 22 gets a Random seeded with the current
     * time, 24 an AtomicLong starting at 0, and any other code an empty HashSet.
     */
    public CallbackHandler(int targetType) {

        this.kind = targetType;


        switch (kind) {
            case 22:
                // Because the seed is the clock, two holders created in the same millisecond
                // produce identical sequences.
                target = new Random(System.currentTimeMillis());
                break;
            case 24:
                target = new AtomicLong();
                break;
            default:
                target = new HashSet();
                break;
        }


    }

    /**
     * Draws a standard normal value, divides it by 3 and redraws until it lies strictly inside
     * (-1, 1): a draw of 1.5 gives 0.5 and is returned, while 3.3 gives 1.1 and is redrawn. About
     * 99.7% of draws pass, so the recursion stays shallow. target must be the Random of kind 22.
     */
    public double nextBoundedGaussian() {

        double gaussianValue = ((Random) target).nextGaussian() / 3;
        if (gaussianValue > -1 && gaussianValue < 1) {

            return gaussianValue;
        }

        // Recursive call if value is out of bounds
        return nextBoundedGaussian();
    }

    /**
     * Returns an int from minInclusive to maxInclusive. Uniform mode uses nextInt(range + 1).
     * Gaussian mode scales the absolute bounded value, so results cluster near minInclusive. For 5
     * to 10, range is 5 with six outcomes, and a gaussian of -0.4 gives (int)(0.4 * 6) = 2, so 7.
     */
    public int nextRandomInRange(int minInclusive, int maxInclusive, boolean gaussianMode) {

        int range = maxInclusive - minInclusive;
        int value;

        if (gaussianMode) {
            double gaussian = nextBoundedGaussian();
            // Since the absolute value is below 1, the product stays below range + 1 and the cast
            // truncates it to 0..range.
            value = (int) (Math.abs(gaussian) * (range + 1));
        } else {
            Random random = (Random) target;
            // nextInt throws IllegalArgumentException when range + 1 is not positive, which
            // happens when maxInclusive is below minInclusive or the span does not fit in an int.
            value = random.nextInt((range + 1));
        }

        return value + minInclusive;
    }

}
