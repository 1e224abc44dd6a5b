package sdk;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/**
 * Notification channel settings for API 26 and later, and the baseline-profile install of
 * androidx.profileinstaller: the profile format version of each SDK level (the library keeps its own
 * table package-private) and the public install call.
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

    public static final byte[] sdk24 = {'0', '0', '1', 0};
    public static final byte[] sdk26 = {'0', '0', '5', 0};
    public static final byte[] sdk27 = {'0', '0', '9', 0};
    public static final byte[] sdk28 = {'0', '1', '0', 0};
    public static final byte[] sdk31 = {'0', '1', '5', 0};

    /** Drops the installer's diagnostics and results. */
    public static final ProfileInstaller.DiagnosticsCallback defaultCallback = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    /** Writes the app's baseline profile once per install; the public call never forces a rewrite. */
    public static void install(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback callback, boolean force) {
        ProfileInstaller.writeProfile(context, executor, callback);
    }
}
