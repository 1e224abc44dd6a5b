/*
 * Makes AppHelper post its expiry notification, then checks the channels it created and
 * notification 1001. Sending that notification's content intent and idling the main looper must
 * start LauncherActivity with the expiration type and title as extras.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickTest {

    @Test
    public void tappingTheExpiryNoticeOpensTheAppWithItsExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppHelper(app, 13).showExpirationNotification();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Vencimento", manager.getNotificationChannel("expiration_channel").getName().toString());
        // The security channel is created here too, and it must have high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("security_channel").getImportance());
        Notification shown = shadowOf(manager).getNotification(1001);
        assertEquals("expiration_channel", shown.getChannelId());

        shown.contentIntent.send();
        // The pending intent's start is recorded only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("expiration", opened.getStringExtra("notification_type"));
        assertEquals("Assinatura Vencida", opened.getStringExtra("notification_title"));
    }
}
