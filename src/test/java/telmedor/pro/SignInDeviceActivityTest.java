/*
 * Checks the device sign-in. open starts the servers, sets the device's ANDROID_ID and opens
 * SignInDeviceActivity. It then waits until either the device list has an adapter or the empty
 * container has a child. Three device ids lead to the list with two entries, the empty view, and a
 * trial sign-in through sync_button.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import app.prefs.AppHelper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.SignInDeviceActivity;

/** Device sign-in: the backend's users of this device are listed; a device without users gets the empty view; the trial button signs in to the device's trial. */
@RunWith(RobolectricTestRunner.class)
public class SignInDeviceActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    private SignInDeviceActivity open(String deviceId) throws Exception {
        walker.startServers("");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInDeviceActivity.class).putExtra("from", "");
        SignInDeviceActivity screen = Robolectric.buildActivity(SignInDeviceActivity.class, intent).setup().get();
        // Either outcome ends the wait, so every test has to check which one happened.
        StartWalker.idleUntil(() -> screen.deviceList.getAdapter() != null || screen.emptyContainer.getChildCount() > 0, 10000);
        return screen;
    }

    @Test
    public void theUsersOfThisDeviceAreListed() throws Exception {
        SignInDeviceActivity screen = open("standin-device");
        List<String> texts = StartWalker.texts(screen);
        // Both the device tag and the user entry must appear among the visible texts. The text
        // list is the failure message.
        assertTrue(texts.toString(), texts.contains("#standin-device") && texts.contains("🎟️ demo"));
        assertEquals(2, screen.deviceList.getAdapter().getItemCount());
    }

    @Test
    public void aDeviceWithoutUsersShowsTheEmptyView() throws Exception {
        SignInDeviceActivity screen = open("outro-aparelho");
        // The empty container is shown with exactly one child, and no device items were collected.
        assertTrue(screen.emptyContainer.getVisibility() == android.view.View.VISIBLE && screen.emptyContainer.getChildCount() == 1);
        assertTrue(screen.deviceItems.isEmpty());
    }

    @Test
    public void theTrialButtonSignsInToTheDevicesTrialAccount() throws Exception {
        SignInDeviceActivity screen = open("aparelho-teste");
        screen.findViewById(R.id.sync_button).performClick();
        // peekNextStartedActivity leaves the intent in place, and its presence shows that the
        // trial sign-in went through.
        assertTrue(StartWalker.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        AppHelper saved = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        // The saved username is the failure message. It must begin with teste, and the login flag
        // is set.
        assertTrue(saved.getUsername(), saved.getUsername().startsWith("teste"));
        assertTrue(saved.isLoggedIn());
    }
}
