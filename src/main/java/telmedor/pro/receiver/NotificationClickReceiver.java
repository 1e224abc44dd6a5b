package telmedor.pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telmedor.pro.activity.LauncherActivity;

/**
 * Receives the click on the app's local notifications (welcome, daily reminder, inactivity, new
 * content, expiration: action NOTIFICATION_CLICK with notification_type, notification_id and
 * notification_title) and opens the app at its start screen, handing those extras on.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String ACTION = "eppi.pro.NOTIFICATION_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        Intent launch = new Intent(context, LauncherActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch.putExtra("notification_type", intent.getStringExtra("notification_type"));
        launch.putExtra("notification_id", intent.getStringExtra("notification_id"));
        launch.putExtra("notification_title", intent.getStringExtra("notification_title"));
        context.startActivity(launch);
    }
}
