/*
 * Checks the four-screen player. Clicking an empty frame asks FilterActivity for a channel, and
 * the chosen stream_id is played on that frame's player with a live URL built from the panel
 * address and the saved account. The player stops and restarts with the activity's lifecycle. The
 * layout buttons switch between one frame and a two-by-two grid whose players fill their frames.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telmedor.pro.activity.FilterActivity;
import telmedor.pro.activity.MultipleScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class MultipleScreenActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void anEmptyScreenPicksAChannelAndPlaysItsLiveUrl() throws Exception {
        walker.startServers("");
        walker.saveAccount("demo:demo123");
        ((SharedPreferences) new AppHelper(RuntimeEnvironment.getApplication(), 15).prefs).edit().putInt("live_format", 1).commit();
        ActivityController<MultipleScreenActivity> screen = Robolectric.buildActivity(MultipleScreenActivity.class).setup();
        MultipleScreenActivity a = screen.get();

        // Clicking an empty frame must start FilterActivity for a result.
        a.findViewById(R.id.multi_screen_frame_2).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), picker.getComponent().getClassName());
        // Returning stream_id 102 as the picked channel must start playing it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("stream_id", "102"));
        // The condition is never true, so this only runs the main looper for 300 ms.
        StartWalker.idleUntil(() -> false, 300);

        // The URL is the panel address followed by /live/username/password/stream_id.ts.
        assertEquals(walker.servers.panelUrl + "/live/demo/demo123/102.ts",
                a.player1.getCurrentMediaItem().localConfiguration.uri.toString());
        // Frame 2 plays on player1 with selectedScreen 1, at full volume because it is the
        // selected screen. player stays null because frame 1 was never used.
        assertEquals(1, a.selectedScreen);
        assertEquals(1.0f, a.player1.getVolume(), 0f);
        assertNull(a.player);
        // Leaving the screen stops the playing screen, and coming back plays it again.
        screen.pause().stop();
        assertFalse(a.player1.getPlayWhenReady());
        screen.start().resume();
        assertTrue(a.player1.getPlayWhenReady());
    }

    @Test
    public void theLayoutButtonsShowOneScreenOrAGridOfFourWhosePlayersFillTheirScreens() throws Exception {
        // No servers are started; only layout and measurement are checked.
        MultipleScreenActivity a = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        int[] frames = {R.id.multi_screen_frame_1, R.id.multi_screen_frame_2, R.id.multi_screen_frame_3, R.id.multi_screen_frame_4};
        int[] players = {R.id.multi_screen_player_1, R.id.multi_screen_player_2, R.id.multi_screen_player_3, R.id.multi_screen_player_4};
        View first = a.findViewById(frames[0]);

        // In the one-screen layout only frame 1 is shown, and its size is taken as the full area.
        a.findViewById(R.id.multi_screen_layout_1).performClick();
        StartWalker.idleUntil(() -> false, 100);
        assertTrue(first.isShown() && !a.findViewById(frames[1]).isShown() && !a.findViewById(frames[2]).isShown());
        int width = first.getWidth(), height = first.getHeight();

        a.findViewById(R.id.multi_screen_layout_4).performClick();
        StartWalker.idleUntil(() -> false, 100);
        int[][] at = new int[4][2];
        for (int i = 0; i < 4; i++) {
            View frame = a.findViewById(frames[i]), player = a.findViewById(players[i]);
            assertTrue(frame.isShown());
            // Each grid frame is half the single frame's size within 4 pixels. For example, a
            // width of 1080 must give 536 to 544.
            assertEquals(width / 2, frame.getWidth(), 4);
            assertEquals(height / 2, frame.getHeight(), 4);
            // Each player fills its frame's inner area exactly, that is the frame size minus its
            // padding.
            assertEquals(frame.getWidth() - frame.getPaddingLeft() - frame.getPaddingRight(), player.getWidth());
            assertEquals(frame.getHeight() - frame.getPaddingTop() - frame.getPaddingBottom(), player.getHeight());
            frame.getLocationInWindow(at[i]);
        }
        // Two rows of two: screen 2 beside screen 1, screens 3 and 4 below them.
        assertTrue(at[1][1] == at[0][1] && at[1][0] > at[0][0]);
        assertTrue(at[2][0] == at[0][0] && at[2][1] > at[0][1]);
        // Screen 4 shares screen 2's column and screen 3's row, which completes the grid.
        assertTrue(at[3][0] == at[1][0] && at[3][1] == at[2][1]);
    }
}
