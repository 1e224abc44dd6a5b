// Stand-in for the continuation that OneSignal's Notifications.requestPermission takes (OneSignal
// SDK, outside code, not served). It receives the answer of the request.
package push;

/** Receives whether notifications may be shown after a permission request. */
public final class PermissionCallback {
    public Boolean granted;

    public PermissionCallback() {
    }

    public void resume(boolean accepted) {
        this.granted = Boolean.valueOf(accepted);
    }
}
