/*
 * Starts DialogActivity with a "from" extra that chooses the notice, then checks both the dialog
 * it shows through the static Dialogs.currentDialog and the notification it posts, read back by id
 * from Robolectric's NotificationManager shadow.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.dialog.Dialogs;
import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.DialogActivity;
import telmedor.pro.activity.WebActivityTeste;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    static Notification start(String from, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so the dialog and notification exist once it
        // returns. The returned notification is null if nothing was posted under that id.
        Robolectric.buildActivity(DialogActivity.class, new Intent(app, DialogActivity.class).putExtra("from", from)).setup();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void maintenanceShowsTheNoticeAndPostsIt() {
        // The maintenance notice is posted under id 1008 on the maintenance_channel channel.
        Notification posted = start("maintenance", 1008);
        assertTrue(Dialogs.currentDialog.isShowing());
        assertEquals("Em manutenção", ((TextView) Dialogs.currentDialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("maintenance_channel", posted.getChannelId());
        assertEquals("Manutenção Programada", posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void anUpdateNoticeNamesTheBackendsVersionAndOpensItsPage() {
        AppHelper prefs = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        ((SharedPreferences.Editor) prefs.editor).putString("app_version", "2.3").putString("update_url", "https://portal.example/app.apk").commit();
        Notification posted = start("upgrade", 1003);
        assertEquals("Nova versão 2.3 disponível", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow unwraps the notification's PendingIntent, so the test can check that it opens
        // WebActivityTeste with the update URL as web_url.
        Intent page = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(WebActivityTeste.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/app.apk", page.getStringExtra("web_url"));
    }
}
