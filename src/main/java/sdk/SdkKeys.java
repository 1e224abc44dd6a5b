package sdk;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

/**
 * Notification channel settings for API 26 and later.
 */
public final class SdkKeys {

    private SdkKeys() {
    }

    /** The download progress channel updates often, so it makes no sound and does not vibrate. */
    @TargetApi(26)
    public static void applyChannelSettings(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
