package app.model;

/**
 * A notification: id, title, message, description or link, and its date text.
 */
public final class NotificationItem {
    public final String id;
    public final String title;
    public final String message;
    public final String description;
    public final String date;

    public NotificationItem(String id, String title, String message, String description, String date) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.description = description;
        this.date = date;
    }
}
