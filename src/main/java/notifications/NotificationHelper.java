package notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import model.DownloadEntry;
import telmedor.pro.R;
import telmedor.pro.activity.DownloadActivity;

/**
 * State of the download notification: the service that shows it, its NotificationManager, the
 * executor that fetches the poster and the NotificationCompat.Builder being shown.
 */
public final class NotificationHelper {
    public Object service;
    public Object manager;
    public Object executor;
    public Object builder;

    public NotificationHelper() {
    }

    /**
     * A download batch ended: the ongoing download notification (1001) is replaced by a
     * "download completed" one for the finished item, which opens the downloads screen.
     */
    public void onFinished(DownloadEntry entry) {
        Context context = (Context) service;
        NotificationManager notificationManager = (NotificationManager) manager;
        if (context == null || notificationManager == null) {
            return;
        }
        notificationManager.cancel(1001);
        Intent intent = new Intent(context, DownloadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, 3, intent,
                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder done = new NotificationCompat.Builder(context, "completion_channel");
        done.setSmallIcon(R.drawable.ic_download_black);
        done.setContentTitle(context.getString(R.string.download_succes));
        done.setContentText(entry.name);
        done.setContentIntent(pending);
        done.setAutoCancel(true);
        notificationManager.notify(1003, done.build());
    }
}
