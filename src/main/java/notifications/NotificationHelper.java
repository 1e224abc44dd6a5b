package notifications;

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
}
