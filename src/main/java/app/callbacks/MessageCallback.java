package app.callbacks;

/**
 * Receives a backend reply made of a status, a flag and a message (the report dialog).
 */
public interface MessageCallback {
    void onMessageResult(String status, String flag, String message);
}
