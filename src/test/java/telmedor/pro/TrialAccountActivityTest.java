/*
 * Drives the trial screen under Robolectric against test servers started by StartWalker. A fresh
 * device id makes the screen offer a trial, and a click on its action layout leads to the home
 * screen and saves the trial account in AppHelper. Reopening the screen then reads the running
 * state.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.TrialAccountActivity;
import telmedor.pro.activity.ui.VUIActivity;

/** The trial request: a device without a trial is offered one, gets a trial panel account and the home; a second request shows it running. */
@RunWith(RobolectricTestRunner.class)
public class TrialAccountActivityTest {
    /**
     * Each test instance gets its own walker, and stopServers shuts its servers down after every
     * test.
     */
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    private static TrialAccountActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialAccountActivity.class).putExtra("from", "");
        TrialAccountActivity screen = Robolectric.buildActivity(TrialAccountActivity.class, intent).setup().get();
        // open returns once idText shows text. The result of idleUntil is ignored, so if the wait
        // times out, the caller's assertions are what fail.
        StartWalker.idleUntil(() -> screen.idText.getText().length() > 0, 10000);
        return screen;
    }

    @Test
    public void aTrialIsGrantedOncePerDevice() throws Exception {
        walker.startServers("");
        // Replacing ANDROID_ID gives the screen a device id it has not seen, so its status starts
        // inactive and the action layout is shown.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "novo-aparelho");
        TrialAccountActivity screen = open();
        assertEquals("Teste inativo", screen.statusText.getText().toString());
        assertEquals(View.VISIBLE, screen.actionLayout.getVisibility());

        screen.actionLayout.performClick();
        assertTrue(StartWalker.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        assertEquals(VUIActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppHelper saved = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        // The username doubles as the failure message, so a wrong prefix shows the name that was
        // actually saved.
        assertTrue(saved.getUsername(), saved.getUsername().startsWith("teste"));
        assertEquals("1", saved.getTrialStatus());

        assertEquals("Teste ativo", open().statusText.getText().toString());
    }
}
