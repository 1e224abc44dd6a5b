package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        MultipleScreenActivity a = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();

        a.findViewById(R.id.multi_screen_frame_2).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("stream_id", "102"));
        ExoPlayerActivityTest.idleUntil(() -> false, 300);

        assertEquals(walker.servers.panelUrl + "/live/demo/demo123/102.ts",
                a.player1.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(1, a.selectedScreen);
        assertEquals(1.0f, a.player1.getVolume(), 0f);
        assertNull(a.player);
    }
}
