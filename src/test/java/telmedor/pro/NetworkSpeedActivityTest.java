/*
 * Starts the backend servers, opens NetworkSpeedActivity and presses start. It then polls until
 * the total speed text is filled, at most 150 rounds that each advance the main looper 100 ms, or
 * 15 seconds of looper time. The servers are stopped before asserting that the result view has
 * replaced the start view and that the speed is above zero.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.NetworkSpeedActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedActivityTest {

    /** The test file comes from the stand-in: the total speed is the one measured, above zero. */
    @Test
    public void startingTheTestShowsAMeasuredSpeed() throws Exception {
        StartWalker walker = new StartWalker();
        walker.startServers("");
        NetworkSpeedActivity screen = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        screen.findViewById(R.id.speed_start_button).performClick();
        for (int i = 0; i < 150 && screen.totalSpeedText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background transfer threads wall-clock time while looper time
            // is advanced.
            Thread.sleep(20);
        }
        walker.stop();
        assertEquals(View.GONE, screen.startView.getVisibility());
        assertEquals(View.VISIBLE, screen.resultView.getVisibility());
        String total = screen.totalSpeedText.getText().toString();
        // Everything but digits and dots is stripped, so "12.5 Mbps" becomes 12.5. Text with no
        // digits would throw NumberFormatException.
        assertTrue(total, Double.parseDouble(total.replaceAll("[^0-9.]", "")) > 0);
    }
}
