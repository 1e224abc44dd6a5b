/*
 * Static one-line wrappers around platform calls that need newer API levels: creating and looking
 * up notification channels by fixed IDs, building an audio-focus request, setting a job battery
 * constraint, and registering broadcast receivers with a flags argument. No method checks
 * Build.VERSION itself, so callers must only reach them on a release that has the called API.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public abstract class ApiHelper {

    /**
     * The manager returns null while no channel with this ID exists. createAvailabilityChannel
     * uses the same ID, so it creates the channel this lookup finds.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createCastMediaChannel(String name) {
        return new NotificationChannel("cast_media_notification", name, 2);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    /**
     * Shares its ID string with createOfflineChannel. The two strings must stay identical for the
     * lookup to find the created channel.
     */
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createCastRemoteDisplayChannel(String name) {
        return new NotificationChannel("cast_remote_display_local_service", name, 2);
    }

    /**
     * A null receiver registers nothing. The call only returns the current sticky Intent matching
     * the filter, or null when there is none.
     */
    public static Intent registerFilter(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(1);
    }

    public static AudioFocusRequest.Builder configureAudioFocus(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean enabled) {
        builder.setRequiresBatteryNotLow(enabled);
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerCastReceiver(CastRemoteDisplayLocalService service, BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
