/*
 * Checks the radio screen against a catalogue. The first test loads the catalogue through
 * StartWalker and expects only radio streams to be listed. The second writes the live list
 * straight into the shared store and drives the player through a pick, a next and a pause. The URI
 * of the player's current media item shows which stream is playing. Servers are stopped after each
 * test.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.listeners.ActionCallback;
import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.RadioActivity;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void radioListsOnlyThePanelsRadioStreams() throws Exception {
        walker.loadCatalogue();
        List<String> texts = StartWalker.texts(StartWalker.open(RadioActivity.class, new Intent(), 3000));
        assertTrue(texts.toString(), texts.contains("Rádio Central FM"));
        assertFalse(texts.toString(), texts.contains("Esporte Total"));
    }

    private static String uri(RadioActivity a) {
        // Reads the URI of the item the player holds now, so it is called only after a station has
        // been picked.
        return a.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aPickedStationPlaysAndNextMovesToTheFollowingOne() throws Exception {
        walker.startServers("");
        walker.saveAccount("demo:demo123");
        ((SharedPreferences) new AppHelper(RuntimeEnvironment.getApplication(), 15).prefs).edit().putBoolean("is_xui", true).commit();
        // The live streams as the catalogue load stores them: two radio stations among them.
        RuntimeEnvironment.getApplication().getSharedPreferences(ActionCallback.STORE, 0).edit().putString("json_live",
                "[{\"name\":\"Rádio Notícias\",\"stream_id\":101,\"stream_type\":\"radio_streams\",\"stream_icon\":\"\",\"category_id\":\"1\"},"
                + "{\"name\":\"Canal Notícias 24h\",\"stream_id\":101,\"stream_type\":\"live\",\"stream_icon\":\"\",\"category_id\":\"1\"},"
                + "{\"name\":\"Rádio Esporte\",\"stream_id\":102,\"stream_type\":\"radio_streams\",\"stream_icon\":\"\",\"category_id\":\"2\"}]").commit();
        // Two of the three stored streams are radio_streams, so the list is expected to settle at
        // two rows. The live channel that shares stream_id 101 stays out of it.
        RadioActivity a = Robolectric.buildActivity(RadioActivity.class).setup().get();
        StartWalker.idleUntil(() -> a.channelList.getChildCount() == 2, 5000);
        assertTrue(StartWalker.texts(a).contains("Rádio Esporte"));

        // Row 0 is Rádio Notícias. Clicking its root starts playback, and the test waits until
        // ExoPlayerActivityTest.played reports that it played.
        a.channelList.getChildAt(0).findViewById(R.id.root).performClick();
        StartWalker.idleUntil(() -> ExoPlayerActivityTest.played(a.player), 8000);
        String base = walker.servers.panelUrl + "/";
        // The expected URL is the panel base, then the saved user and password, then stream id 101
        // with .m3u8.
        assertEquals(base + "demo/demo123/101.m3u8", uri(a));
        assertTrue(ExoPlayerActivityTest.played(a.player));
        assertEquals("Rádio Notícias", ((TextView) a.findViewById(R.id.channel_name)).getText().toString());

        a.findViewById(R.id.btn_next).performClick();
        // Next moves from row 0 to row 1, and the URL and name are checked at once for 102 with no
        // wait in between.
        assertEquals(base + "demo/demo123/102.m3u8", uri(a));
        assertEquals("Rádio Esporte", ((TextView) a.findViewById(R.id.channel_name)).getText().toString());

        // Play/pause pauses the playing station, and its picture changes with it.
        ImageView playPause = a.findViewById(R.id.btn_play_pause);
        assertTrue(StartWalker.idleUntil(() -> a.player.isPlaying(), 8000));
        // The button's drawn picture is captured as bytes while playing, so the picture after the
        // pause can be compared with it.
        byte[] playing = StartWalker.picture(playPause);
        playPause.performClick();
        assertFalse(a.player.getPlayWhenReady());
        assertFalse(Arrays.equals(playing, StartWalker.picture(playPause)));
    }
}
