// Stand-in for OneSignal's notification permission entry point (Notifications.requestPermission;
// OneSignal SDK, outside code, not served). It needs no network: the request is answered from
// this device's state, which the stand-in tracks itself.
package push;

/** The notification permission requests of the home screens. */
public final class AdManager {
    private static AdManager instance;

    /** Whether the user has allowed notifications; nothing grants it in the stand-in. */
    public boolean permissionGranted;
    public boolean lastFallbackToSettings;
    public int requestCount;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Asks for the notification permission. No system prompt exists here, so the callback gets
     * the current state at once; fallbackToSettings (open the settings screen on a refusal) is only
     * recorded.
     */
    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        requestCount++;
        lastFallbackToSettings = fallbackToSettings;
        if (callback != null) {
            callback.resume(permissionGranted);
        }
    }
}
