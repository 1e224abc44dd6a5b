package app.callbacks;

/**
 * Receives a created account: status, flag, details and the username, password and host to sign
 * in with.
 */
public interface AccountCallback {
    void onAccountResult(String status, String flag, String details, String username, String password, String host);
}
