/*
 * Routes many unrelated callback interfaces through one class, picking behavior by the kind code
 * given at construction and casting the stored target to the type that branch expects. Settings
 * sliders, activity results, a confirm dialog, rewarded ads, a component factory, event-store jobs
 * and list selections each come in through their own interface method, and most of those methods
 * switch on kind. The caller must pair each kind with a target of the matching type, or the cast
 * fails with a ClassCastException. Several branches read and write public fields of the target
 * activity directly, so those fields are state shared between this class and the activities.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.ApiRequest;
import app.dialog.ConfirmCallback;
import app.dialog.GreetingDialog;
import app.dialog.ValueChangeListener;
import app.iptv.ContentTask;
import app.model.UserItem;
import app.prefs.AppHelper;
import app.network.NetworkUtils;
import text.StringFormatter;
import app.helpers.MessageHelper;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.EPGOneActivity;
import telmedor.pro.activity.EPGTwoActivity;
import telmedor.pro.activity.OpenVPNActivity;
import telmedor.pro.activity.PlaylistActivity;
import telmedor.pro.activity.SettingAutomationActivity;
import telmedor.pro.activity.SettingUIActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.UsersListActivity;

// Adapter genérico para vários callbacks diferentes
public final class CallbackAdapter implements androidx.activity.result.ActivityResultCallback, ConfirmCallback, ValueChangeListener, app.eventstore.EventCallback, com.google.firebase.components.ComponentFactory, OnUserEarnedRewardListener {

    /**
     * Chooses the branch inside each switching callback method. A value that matches no case falls
     * to that method's default branch, so the same code can mean different things in different
     * methods.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. Its required type depends on both kind and which
     * callback is invoked.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackAdapter(Object obj1, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj1;
    }

    @Override
    public void onValueChanged(int newValue) {
        // Kind 9 updates the automation interval, and every other kind is treated as the UI
        // settings screen.
        switch (this.kind) {
            case 9:
                SettingAutomationActivity activity = (SettingAutomationActivity) target;
                // For example, a value of 6 shows the currently_selected text followed by 6 and a
                // closing parenthesis, then stores 6 as intervalHours before the label is rebuilt
                // from that field.
                MessageHelper.show(activity, 1, activity.getString(R.string.currently_selected) + newValue + ")");
                activity.intervalHours = newValue;
                activity.intervalText.setText(StringFormatter.concat(new StringBuilder(), activity.intervalHours, " Horas"));
                return;
            default:
                SettingUIActivity activity1 = (SettingUIActivity) target;
                // A value of 6 shows "Transparencia em (6)", stores 6 in themeIndex and puts "6"
                // in themeIndexView.
                Toast.makeText(activity1, "Transparencia em (" + newValue + ")", Toast.LENGTH_SHORT).show();
                activity1.themeIndex = newValue;
                activity1.themeIndexView.setText(String.valueOf(newValue));
                return;
        }
    }

    // Callback para quando o usuário ganha recompensa (assistiu anúncio)
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward item's type and amount are never read. Earning any reward only sets
        // rewardEarned to true on the ApiRequest target.
        ApiRequest request = (ApiRequest) target;
        request.rewardEarned = true;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 0 expects a Boolean result for the download screen, and any other kind expects an
        // ActivityResult for the VPN screen.
        switch (this.kind) {
            case 0:
                DownloadActivity activity = (DownloadActivity) target;
                Boolean bool = (Boolean) obj;

                // Boolean.TRUE.equals treats a null result like false, so only an explicit true
                // starts ActivityLoadTask with mode 4.
                if (Boolean.TRUE.equals(bool)) {
                    new ActivityLoadTask(activity, 4).execute();
                    Toast.makeText(activity, activity.getString(R.string.removed), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.yes), Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                OpenVPNActivity activity1 = (OpenVPNActivity) target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                // -1 is Activity.RESULT_OK. A result with any other code, or one with no data
                // intent, leaves the screen untouched.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        try {
                            // If readUri succeeds, configText is replaced, the status view gets
                            // the first background and VpnStatusToast mode 0 is posted. If it
                            // throws, configText keeps its old value and the second background
                            // with mode 1 is used instead.
                            activity1.configText = activity1.readUri(uri);
                            activity1.statusView.setBackgroundResource(2131231237);
                            // A 0 ms postDelayed queues the toast on the main looper, so it runs
                            // after this callback returns rather than inside it.
                            new Handler(Looper.getMainLooper()).postDelayed(new VpnStatusToast(activity1, 0), 0);
                            return;
                        } catch (Exception e) {
                            activity1.statusView.setBackgroundResource(2131231230);
                            new Handler(Looper.getMainLooper()).postDelayed(new VpnStatusToast(activity1, 1), 0);
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public void onConfirm() {

        // Sign-out steps run in this order: reset the login type to "none", drop the stored
        // playlist JSON, then start the sign-in screen in a fresh task and finish this activity.
        PlaylistActivity playlist = (PlaylistActivity) target;
        playlist.session.setLoginType("none");
        Intent intent = new Intent(playlist, SignInDeviceActivity.class);

        SharedPreferences sharedPreferences = playlist.getApplicationContext()
                .getSharedPreferences("telmedor.pro_js_gwtmplayer",0);

        try {
            // In SharedPreferences, putting null for a key removes it, so json_playlist is dropped
            // rather than stored as text.
            sharedPreferences.edit().putString("json_playlist", null).apply();
        } catch (Exception e) {
            // a failed preference write does not stop the sign-out
        }

        // NEW_TASK together with CLEAR_TASK clears the whole back stack, so Back from the sign-in
        // screen cannot return to the playlist.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "");
        Toast.makeText(playlist, playlist.getString(R.string.sign_out), Toast.LENGTH_SHORT).show();
        playlist.startActivity(intent);
        playlist.finish();
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // The container is ignored, and the same prebuilt target object is returned on every call.
        return target;
    }

    @Override
    public Object execute2() {

        // Kinds 16 to 18 work on the local event store's SQLite tables, and any other kind
        // schedules uploads.
        switch (kind) {
            case 16:
                // The target must be the LocalEventStore implementation, or the cast fails here.
                app.eventstore.LocalEventStore metricsStore = (app.eventstore.LocalEventStore) (app.eventstore.EventDispatcher) target;
                Z3.t_2 reason = new Z3.t_2();
                reason.b = null;
                reason.c = new ArrayList<>();
                reason.d = null;
                reason.a = "";
                HashMap eventsDropped = new HashMap<>();
                // The query over all log_event_dropped rows runs inside a transaction. Its cursor
                // is handed to tryWithCursor along with the store, the empty map and the reason
                // holder, and whatever that returns becomes the method's result.
                SQLiteDatabase db = metricsStore.getDatabase();
                db.beginTransaction();
                try {
                    j2.a_2 result =
                            (j2.a_2) app.eventstore.LocalEventStore.tryWithCursor(
                                    db.rawQuery(
                                            "SELECT log_source, reason, events_dropped_count"
                                                    + " FROM log_event_dropped",
                                            new String[0]),
                                    new O3.C_2(metricsStore, eventsDropped, reason, 11));
                    // The transaction is marked successful only if tryWithCursor returns normally.
                    // If it throws, endTransaction in the finally block rolls back and the
                    // exception propagates.
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }

            case 17:
                app.eventstore.LocalEventStore store = (app.eventstore.LocalEventStore) ((app.persistence.EventStoreBase) target);
                // cutoff is the wall time minus the clean-up age. For example, 1,000,000 minus
                // 600,000 gives 400,000, so rows with timestamp_ms below 400,000 are counted and
                // removed.
                long cutoff = System.currentTimeMillis() - store.eventCleanUpAge;
                int deletedCount = 0;
                SQLiteDatabase shut = store.getDatabase();
                shut.beginTransaction();
                try {
                    String whereClause = "timestamp_ms < ?";
                    String[] score = new String[]{String.valueOf(cutoff)};
                    // The count uses the same condition and argument as the delete below and runs
                    // first in the same transaction. This keeps the per-transport_name counts
                    // reported through markFailed in step with the rows actually deleted.
                    Cursor cursor = shut.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            score);
                    try {
                        while (cursor.moveToNext()) {
                            int eventCount = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.markFailed(eventCount, app.metrics.PayloadError.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // delete returns the number of removed rows, which is boxed and returned. If
                    // anything throws before setTransactionSuccessful, the finally block rolls the
                    // delete back.
                    deletedCount = shut.delete("events", whereClause, score);
                    shut.setTransactionSuccessful();
                    return deletedCount;
                } finally {
                    shut.endTransaction();
                }


            case 18:
                // The dispatcher held by the EventTaskHolder target must be a LocalEventStore for
                // this cast to succeed.
                app.eventstore.LocalEventStore bal =
                        (app.eventstore.LocalEventStore) (app.eventstore.EventDispatcher) ((app.uploader.EventTaskHolder) target).dispatcher;
                SQLiteDatabase balance = bal.getDatabase();
                balance.beginTransaction();
                try {
                    // Clearing the drop counters and stamping last_metrics_upload_ms share one
                    // transaction, so either both take effect or neither does.
                    SQLiteStatement statement =
                            balance.compileStatement(
                                    "DELETE" + " FROM log_event_dropped");
                    statement.execute();
                    SQLiteStatement statement2 =
                            balance.compileStatement(
                                    "UPDATE global_log_"
                                            + "event_st"
                                            + "ate SET last"
                                            + "_metric"
                                            + "s_uplo"
                                            + "ad_m"
                                            + "s="
                                            + System.currentTimeMillis());
                    statement2.execute();
                    balance.setTransactionSuccessful();
                } finally {
                    balance.endTransaction();
                }
                // This branch always returns null and reports no row count.
                return null;

            default:
                // The target's c field must hold a LocalEventStore and its d field an AppHelper
                // for the casts in the loop to succeed.
                A8.b_2 preloader = (A8.b_2) target;
                // Each active context is scheduled for upload with attempt 1, not forced. An empty
                // result does nothing.
                for (app.eventdata.EventData item : (Iterable<app.eventdata.EventData>) ((app.eventstore.LocalEventStore) ((app.persistence.EventStoreBase) preloader.c)).inTransaction(new EventStoreQuery(21))) {
                    ((AppHelper) preloader.d).scheduleUpload(item, 1, false);
                }
                return null;
        }
    }

    /**
     * Kinds 1 and 2 update the two EPG screens, and any other kind opens the chosen entry of the
     * users list.
     */
    public void onPositionSelected(int position) {

        switch (this.kind) {
            case 1:
                EPGOneActivity activity1 = (EPGOneActivity) target;
                // The activity and its adapter both get the position before notifyDataSetChanged,
                // so the redraw highlights the new row, and only then is the guide loaded.
                activity1.selectedPosition = position;
                activity1.adapter.selectedPosition = position;
                activity1.adapter.notifyDataSetChanged();
                activity1.loadEpg();
                return;

            case 2:
                EPGTwoActivity activity2 = (EPGTwoActivity) target;
                activity2.selectedPosition = position;
                activity2.adapter.selectedPosition = position;
                activity2.adapter.notifyDataSetChanged();
                // Unlike kind 1, this screen's loadEpg is passed the selected position.
                activity2.loadEpg(position);
                return;

            default:
                UsersListActivity activity3 = (UsersListActivity) this.target;
                // Only positions from 0 to size minus 1 are handled. With 3 users, for example,
                // position 3 or -1 goes straight to the out-of-bounds message.
                if (position >= 0) {
                    if (position < activity3.users.size()) {
                        // Entries of type xui or stream are loaded from their url with a body
                        // built from username and password. Playlist entries are loaded by url
                        // alone, and any other type does nothing.
                        if (activity3.users.get(position).type.equals("xui")
                                || activity3.users.get(position).type.equals("stream")) {
                            UserItem user = (UserItem) activity3.users.get(position);
                            // Without a connection, only the no-internet message is shown, and no
                            // dialog or task is created.
                            if (!NetworkUtils.isConnected(activity3)) {
                                MessageHelper.show(activity3, 2, activity3.getString(R.string.no_internet_layout));
                                return;
                            } else {
                                GreetingDialog loadingDialog = new GreetingDialog(activity3, user.name);
                                new ContentTask(
                                        new AppHelper(
                                                activity3,
                                                loadingDialog,
                                                user,
                                                4),
                                        user.url,
                                        MediaHelpers.buildCredentialsBody(
                                                user.username,
                                                user.password)
                                ).execute();
                            }
                        } else if (activity3.users.get(position).type.equals("playlist")) {
                            String title = activity3.users.get(position).name;
                            String url = activity3.users.get(position).url;
                            if (!NetworkUtils.isConnected(activity3)) {
                                MessageHelper.show(activity3, 2, activity3.getString(R.string.no_internet_layout));
                            } else {
                                GreetingDialog loadingDialog = new GreetingDialog(activity3, title);
                                // This ContentTask form takes the activity, Boolean.FALSE, the url
                                // and an AppHelper in mode 3 built from the title, instead of the
                                // credentials form used above.
                                new ContentTask(
                                        activity3,
                                        Boolean.FALSE,
                                        url,
                                        new AppHelper(activity3, loadingDialog, title, 3)
                                ).execute();
                            }
                        }
                        // Every in-range position returns here, whatever its type or the network
                        // state, so the message below is reached only for out-of-range positions.
                        return;
                    }
                }
                MessageHelper.show(activity3, 2, "Position out of bounds: " + position);
        }
    }

}
