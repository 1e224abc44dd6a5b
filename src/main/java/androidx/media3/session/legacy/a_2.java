package androidx.media3.session.legacy;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.view.Window;

/**
 * The app's calls of platform methods newer than its minimum SDK; each caller checks the SDK
 * level first.
 */
public final class a_2 {

    private a_2() {
    }

    /** API 29: the picture-in-picture app-op mode of the package. */
    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }

    /** API 29: runs the download service in the foreground under the download notification. */
    public static void n(Service service, Notification notification) {
        service.startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    /** API 35: the navigation bar gets no contrast scrim over the full-screen video. */
    public static void l(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
