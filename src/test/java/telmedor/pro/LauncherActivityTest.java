/*
 * Runs the splash screen, LauncherActivity, under different saved accounts and backend answers,
 * and checks which screens it goes through. A test starts the servers with a theme value and
 * optional key/value pairs, may store an account in the AppHelper preferences, and only then
 * walks. walker.walk takes a time limit and a screen count and fills walker.screens in start
 * order, with index 0 being the splash. Clicks and notifications on the reached screens are then
 * checked through Robolectric shadows.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.dialog.Dialogs;

import app.model.UserInfo;
import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.DialogActivity;
import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.SingleStreamActivity;
import telmedor.pro.activity.WebActivityTeste;
import telmedor.pro.activity.ui.VUIActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    /**
     * Clears the recorded screens so only this walk counts, walks for up to 5000 ms and 4 screens,
     * and returns the class of the last screen reached.
     */
    private Class<?> lastScreen() throws InterruptedException {
        walker.screens.clear();
        walker.walk(5000, 4);
        return walker.screens.get(walker.screens.size() - 1).getClass();
    }

    @Test
    public void withoutASavedAccountTheSplashRoutesToDeviceSignIn() throws Exception {
        // An empty theme and no saved account must end on device sign-in.
        walker.startServers("");
        walker.walk(10000, 3);
        assertTrue(walker.screens.get(0) instanceof LauncherActivity);
        assertEquals(SignInDeviceActivity.class, walker.screens.get(walker.screens.size() - 1).getClass());
        // The backend's links loaded by the splash: the share link is shown, WhatsApp opens its link.
        SignInDeviceActivity signIn = (SignInDeviceActivity) walker.screens.get(walker.screens.size() - 1);
        assertTrue(StartWalker.texts(signIn).toString(), StartWalker.texts(signIn).contains("https://portal.example/baixar"));
        // This button opens the backend's WhatsApp link followed by a space and the device's
        // androidId.
        signIn.findViewById(R.id.epgCheckPushButton2).performClick();
        assertEquals("https://wa.example/5500000000000 " + signIn.androidId, shadowOf(signIn).getNextStartedActivity().getDataString());
    }

    /** Saves the account as a granted sign-in stored it, with its expiry days from now. */
    private void saveAccount(String account, long days) throws Exception {
        // Stores the demo account through the walker, then saves login data built from the
        // "user:password" string. expDate is in Unix seconds: days 30 gives now plus 2,592,000
        // seconds, and days -3 gives a time 259,200 seconds in the past. An account string without
        // ':' fails on parts[1].
        walker.saveAccount("demo:demo123");
        String[] parts = account.split(":");
        UserInfo user = new UserInfo();
        user.username = parts[0];
        user.password = parts[1];
        user.status = "Active";
        user.expDate = String.valueOf(System.currentTimeMillis() / 1000L + days * 86400L);
        AppHelper prefs = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        prefs.saveLoginData(user, null);
        ((SharedPreferences.Editor) prefs.editor).putBoolean("islogged", true).apply();
    }

    @Test
    public void withASavedPanelAccountTheSplashOpensTheHomeOfTheBackendsTheme() throws Exception {
        walker.startServers("0");
        saveAccount("demo:demo123", 30);
        // Theme "0" with a valid account ends on VUIActivity, where 30 days remaining must read as
        // "Vence em 4 semanas".
        assertEquals(VUIActivity.class, lastScreen());
        assertTrue(StartWalker.texts(walker.screens.get(1)).toString().contains("Vence em 4 semanas"));
    }

    @Test
    public void aSavedAccountExpiredForDaysIsSignedOutAndSentToSignIn() throws Exception {
        walker.startServers("0");
        saveAccount("expirado:expirado123", -3);
        // An account three days past expiry first reaches VUIActivity (screen 1), then ends on
        // sign-in, and the saved login must be cleared.
        assertEquals(SignInDeviceActivity.class, lastScreen());
        assertTrue(walker.screens.get(1) instanceof VUIActivity);
        assertFalse(new AppHelper(RuntimeEnvironment.getApplication(), 15).isLoggedIn());
    }

    @Test
    public void theSavedLoginTypePicksTheStartScreen() throws Exception {
        walker.startServers("");
        walker.saveAccount("demo:demo123");
        AppHelper prefs = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        // The same prefs object is changed between walks. Because lastScreen clears the list each
        // time, every assertion judges only the walk made after the change.
        prefs.setLoginType("single_stream");
        assertEquals(SingleStreamActivity.class, lastScreen());
        prefs.setLoginType("videos");
        assertEquals(LocalStorageActivity.class, lastScreen());
        // A panel account without automatic sign-in goes back to sign-in.
        prefs.setLoginType("one_ui");
        ((SharedPreferences.Editor) prefs.editor).putBoolean("autologin", false).apply();
        assertEquals(SignInDeviceActivity.class, lastScreen());
    }

    @Test
    public void aFirstLaunchDuringMaintenanceShowsTheMaintenanceNotice() throws Exception {
        // The pairs after the theme are extra backend answers. Maintenance with no saved account
        // must make the second screen a DialogActivity whose "from" extra is "maintenance".
        walker.startServers("", "is_maintenance", "true");
        walker.walk(10000, 2);
        assertTrue(walker.screens.get(1) instanceof DialogActivity);
        assertEquals("maintenance", walker.screens.get(1).getIntent().getStringExtra("from"));
        // The splash audio plays as on a device instead of failing at once.
        assertNull(((LauncherActivity) walker.screens.get(0)).splashPlayer.getPlayerError());
    }

    @Test
    public void theBackendsUpdateIsOfferedWithItsVersionAndAddressAndLaterOpensAWorkingHome() throws Exception {
        // The backend offers version 99 at the given address. With a valid account, the second
        // screen must be the "upgrade" dialog.
        walker.startServers("0", "app_update_status", "true", "app_new_version", "99", "app_redirect_url", "https://update.example/app.apk");
        saveAccount("demo:demo123", 30);
        walker.walk(10000, 2);
        DialogActivity dialog = (DialogActivity) walker.screens.get(1);
        assertEquals("upgrade", dialog.getIntent().getStringExtra("from"));
        NotificationManager notifications = (NotificationManager) dialog.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean told = false;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // The |= operator makes any one notification with this text enough, whatever its
            // position.
            told |= "Nova versão 99 disponível".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(told);
        // The update button is kept before cancel is pressed, so it can still be clicked after the
        // home has opened.
        View update = Dialogs.currentDialog.findViewById(R.id.dialog_positive_button);
        Dialogs.currentDialog.findViewById(R.id.dialog_action_cancel).performClick();
        // Cancelling must start VUIActivity. Opening that intent checks that the home builds.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VUIActivity.class.getName(), home.getComponent().getClassName());
        StartWalker.open(VUIActivity.class, home, 2000);
        // Pressing update afterwards must open WebActivityTeste at the redirect address.
        update.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivityTeste.class.getName(), page.getComponent().getClassName());
        assertEquals("https://update.example/app.apk", page.getStringExtra("web_url"));
    }
}
