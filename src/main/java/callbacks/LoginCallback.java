package callbacks;

import app.model.ServerInfo;
import app.model.UserInfo;

/**
 * Receives the result of a panel login: the status ("1" on success), the user and server info
 * that the panel returned, and the server's output format.
 */
public interface LoginCallback {
    void onStart();

    void onSignInResult(String status, UserInfo userInfo, ServerInfo serverInfo, String serverStatus);
}
