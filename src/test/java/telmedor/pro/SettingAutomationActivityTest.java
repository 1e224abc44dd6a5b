/*
 * Checks that the start-on-boot choice saved on the automation screen decides whether BootReceiver
 * starts the launcher. The boot helper calls the receiver directly with a boot intent and returns
 * the next activity the application started, so the same helper reads both the before and the
 * after state.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.prefs.AppHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.activity.SettingAutomationActivity;
import telmedor.pro.receiver.BootReceiver;

@RunWith(RobolectricTestRunner.class)
public class SettingAutomationActivityTest {

    static Intent bootAndNextStarted() {
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startOnBootIsSavedAndTheBootReceiverFollowsIt() {
        SettingAutomationActivity screen = Robolectric.buildActivity(SettingAutomationActivity.class).setup().get();
        assertEquals("1 Horas", ((TextView) screen.findViewById(R.id.interval_text)).getText().toString());
        // Before anything is saved, a boot starts no activity.
        assertNull(bootAndNextStarted());

        // These clicks change autostart and movie auto-refresh, and the save whose progress is
        // checked below follows them.
        screen.findViewById(R.id.enable_autostart).performClick();
        screen.findViewById(R.id.auto_refresh_movies).performClick();
        screen.findViewById(R.id.view_0422).performClick();

        // The save shows its progress, and half a second later the buttons are back.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.saving_progress).getVisibility());
        // Advances the main looper by 500 ms, the delay after which the progress is expected to be
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, screen.findViewById(R.id.saving_progress).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_btn_container).getVisibility());

        SharedPreferences prefs = (SharedPreferences) new AppHelper(screen, 15).prefs;
        // The read defaults to true, so false can only come from a stored value.
        assertEquals(false, prefs.getBoolean("auto_update_movies", true));
        Intent started = bootAndNextStarted();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        // The receiver is not an activity, so its start must carry FLAG_ACTIVITY_NEW_TASK. The
        // mask checks that bit alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
