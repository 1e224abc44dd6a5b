/*
 * Launches ExoPlayerLiveActivity with no extras: the channel comes from the static
 * AppConfig.channels at AppConfig.currentIndex, which each test resets to two channels at index 0.
 * The stream URL depends on the saved account, the is_xui and live_format preferences and the
 * login type. The next button advances the index and recreates the activity, and the
 * picture-in-picture button must keep playback running through a pause.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;


import app.config.AppConfig;
import app.model.Channel;
import app.prefs.AppHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telmedor.pro.activity.ExoPlayerLiveActivity;

/** A live channel from the list that LiveTvActivity hands over (AppConfig.channels at currentIndex). */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerLiveActivityTest {
    private final StartWalker walker = new StartWalker();

    @Before
    public void account() throws Exception {
        walker.startServers("");
        walker.saveAccount("demo:demo123");
        // The sign-in stores the panel's server_info "xui" (true on the stand-in); saveAccount leaves it false.
        ((SharedPreferences) new AppHelper(RuntimeEnvironment.getApplication(), 15).prefs).edit().putBoolean("is_xui", true).commit();
        // The list and index are static and shared across tests, so they are rebuilt here for
        // every test.
        AppConfig.channels.clear();
        AppConfig.channels.add(new Channel("Canal Notícias 24h", "101", "", "1"));
        AppConfig.channels.add(new Channel("Esporte Total", "102", "", "2"));
        AppConfig.currentIndex = 0;
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    private static String uri(ExoPlayerLiveActivity a) {
        return a.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aChannelPlaysWithItsProgrammeAndNextSwitchesTheStream() throws Exception {
        String base = walker.servers.panelUrl + "/";
        ActivityController<ExoPlayerLiveActivity> c = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        ExoPlayerLiveActivity a = c.get();
        // The wait also requires the controls to be visible, because the programme text read below
        // is part of that overlay.
        StartWalker.idleUntil(() -> ExoPlayerActivityTest.played(a.player)
                && a.controlsLayout.getVisibility() == View.VISIBLE, 8000);
        // With is_xui true and no live_format set, the live URL is live/user/password/id.m3u8.
        assertEquals(base + "live/demo/demo123/101.m3u8", uri(a));
        assertTrue(ExoPlayerActivityTest.played(a.player));
        // The EPG overlay shows the programme on air from get_short_epg.
        String programme = ((TextView) a.findViewById(R.id.current_channel)).getText().toString();
        // Any of the four programmes is accepted, since which one is on air depends on the clock
        // when the test runs.
        assertTrue(programme, Arrays.asList("Jornal da Manhã", "Economia Hoje", "Jornal da Tarde", "Entrevista").contains(programme));

        a.findViewById(R.id.exo_next).performClick();
        // The click advances the index from 0 to 1 before any recreation.
        assertEquals(1, AppConfig.currentIndex);
        // nextChannel() calls recreate(): the system's part of it is done here.
        ExoPlayerLiveActivity b = c.recreate().get();
        // The recreated activity sets up its player again, so the test waits for a media item
        // before it reads the URL.
        StartWalker.idleUntil(() -> b.player != null && b.player.getCurrentMediaItem() != null, 8000);
        assertEquals(base + "live/demo/demo123/102.m3u8", uri(b));
        assertEquals("Esporte Total", ((TextView) b.findViewById(R.id.txt_channel)).getText().toString());
    }

    @Test
    public void theChannelKeepsPlayingInPictureInPicture() throws Exception {
        // The feature is enabled before the activity is built, so the activity sees
        // picture-in-picture as supported.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ActivityController<ExoPlayerLiveActivity> c = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        ExoPlayerLiveActivity a = c.get();
        StartWalker.idleUntil(() -> ExoPlayerActivityTest.played(a.player), 8000);
        a.findViewById(R.id.picture_in_picture).performClick();
        assertTrue(a.isInPictureInPictureMode());
        c.pause();
        // After pause in picture-in-picture mode, playWhenReady is still true, so the channel
        // keeps playing.
        assertTrue(a.player.getPlayWhenReady());
    }

    @Test
    public void theTsFormatAndANonXuiPanelChangeTheLiveUrl() throws Exception {
        ((SharedPreferences) new AppHelper(RuntimeEnvironment.getApplication(), 15).prefs).edit()
                .putInt("live_format", 1).putBoolean("is_xui", false).commit();
        ExoPlayerLiveActivity a = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup().get();
        // live_format 1 with is_xui false changes both the path and the extension:
        // movie/demo/demo123/101.ts.
        assertEquals(walker.servers.panelUrl + "/movie/demo/demo123/101.ts", uri(a));
    }

    @Test
    public void aPlaylistChannelPlaysItsOwnUrl() throws Exception {
        // With the playlist login type, the second Channel argument holds a full URL, and it is
        // played unchanged.
        new AppHelper(RuntimeEnvironment.getApplication(), 15).setLoginType("playlist");
        String url = walker.servers.panelUrl + "/live/demo/demo123/102.m3u8";
        AppConfig.channels.set(0, new Channel("Esporte Total", url, "", "2"));
        ExoPlayerLiveActivity a = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup().get();
        StartWalker.idleUntil(() -> ExoPlayerActivityTest.played(a.player), 8000);
        assertEquals(url, uri(a));
        assertTrue(ExoPlayerActivityTest.played(a.player));
        // In this mode the controls layout stays hidden.
        assertEquals(View.GONE, a.controlsLayout.getVisibility());
    }
}
