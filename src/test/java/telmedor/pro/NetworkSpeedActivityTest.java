package telmedor.pro;

import static org.junit.Assert.assertEquals;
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

    /** The test file's address is fixed in the code and not reachable here: the test ends with 0 Mbps. */
    @Test
    public void startingTheTestShowsAResult() throws Exception {
        NetworkSpeedActivity screen = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        screen.findViewById(R.id.speed_start_button).performClick();
        for (int i = 0; i < 150 && screen.totalSpeedText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, screen.startView.getVisibility());
        assertEquals(View.VISIBLE, screen.resultView.getVisibility());
        assertEquals("Total Speed: 0.00 Mbps", screen.totalSpeedText.getText().toString());
    }
}
