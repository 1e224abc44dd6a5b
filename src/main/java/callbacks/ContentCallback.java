package callbacks;

/**
 * Receives the reply of a backend request that ContentLoadTask sends: the status, then the
 * server's success flag and message.
 */
public interface ContentCallback {
    void onStart();

    void onCredentialsResult(String status, String flag, String message);
}
