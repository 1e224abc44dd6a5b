/*
 * Launches ExoPlayerActivity with Robolectric for movies and episodes, after the servers start and
 * an account is saved. The player's playlist holds an intro first and the title last, so the
 * helpers read the last media item. Episode playback reads the static AppConfig.episodes and
 * currentEpisodeIndex, and resume positions go through DatabaseHelper's movie_seek entries. The
 * static played helper is shared with the download and live player tests.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import app.config.AppConfig;
import app.data.DatabaseHelper;
import app.model.Episode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telmedor.pro.activity.ExoPlayerActivity;

/** Movies and episodes in the full-screen player, against the stand-in panel's stream files. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {
    private final StartWalker walker = new StartWalker();
    private String base;

    @Before
    public void account() throws Exception {
        walker.startServers("");
        walker.saveAccount("demo:demo123");
        // base ends with a slash, and every expected URL is base followed by
        // type/user/password/id.extension.
        base = walker.servers.panelUrl + "/";
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    /** The player opened its media and plays (or has played) it: READY, or ENDED for these short files, with no error. */
    static boolean played(Player p) {
        int s = p.getPlaybackState();
        return p.getPlayerError() == null && (s == Player.STATE_READY || s == Player.STATE_ENDED);
    }

    /** The URL of the video that plays after the intro. */
    private static String mainUri(ExoPlayerActivity a) {
        // The main video is the last media item, because the intro comes before it in the
        // playlist.
        return a.player.getMediaItemAt(a.player.getMediaItemCount() - 1).localConfiguration.uri.toString();
    }

    private static String shownTitle(ExoPlayerActivity a) {
        return ((TextView) a.findViewById(R.id.player_channel_name)).getText().toString();
    }

    private static Intent movie() {
        // The HLS test reuses this intent and changes only movie_container.
        return new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("player_type", "movie").putExtra("movie_id", "201").putExtra("movie_title", "A Grande Fuga")
                .putExtra("movie_container", "mp4").putExtra("movie_rating", "7.4").putExtra("movie_poster", "");
    }

    private static Episode episode(String id, String title) {
        // Only id, title and container are set: the id and extension make up the episode URL, and
        // the title is what the player shows.
        Episode e = new Episode();
        e.id = id;
        e.title = title;
        e.containerExtension = "mp4";
        return e;
    }

    @Test
    public void aMoviePlaysFromTheSavedAccountsPanelUrl() throws Exception {
        ExoPlayerActivity a = Robolectric.buildActivity(ExoPlayerActivity.class, movie()).setup().get();
        StartWalker.idleUntil(() -> played(a.player), 8000);
        // The URL is built from the saved account "demo:demo123" as movie/demo/demo123/201 plus
        // the container.
        assertEquals(base + "movie/demo/demo123/201.mp4", mainUri(a));
        assertEquals("A Grande Fuga", shownTitle(a));
        assertTrue(played(a.player));
        // A film has no episodes: the button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_next_episode).getVisibility());
    }

    @Test
    public void theNextEpisodeButtonPlaysTheFollowingEpisode() throws Exception {
        // The episode list and index are static, so they are reset first; otherwise values from an
        // earlier test would carry over.
        AppConfig.episodes.clear();
        AppConfig.episodes.add(episode("3011", "O Retorno"));
        AppConfig.episodes.add(episode("3012", "A Herança"));
        AppConfig.currentEpisodeIndex = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class).putExtra("player_type", "episodes");
        ExoPlayerActivity a = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().get();
        // The URL is checked right after setup with no wait, since the media items are already set
        // by then.
        assertEquals(base + "series/demo/demo123/3011.mp4", mainUri(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_next_episode).getVisibility());

        // The skip view advances currentEpisodeIndex from 0 to 1, and the player switches to
        // episode 3012 with its title.
        a.findViewById(R.id.skip_next_view).performClick();
        StartWalker.idleUntil(() -> played(a.player), 8000);
        assertEquals(1, AppConfig.currentEpisodeIndex);
        assertEquals(base + "series/demo/demo123/3012.mp4", mainUri(a));
        assertEquals("A Herança", shownTitle(a));
        assertTrue(played(a.player));
    }

    @Test
    public void theResumePositionIsReadOnStartAndSavedOnClose() throws Exception {
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The position and duration are stored as strings: 700 ms of a 2000 ms film.
        store.saveSeek("movie_seek", "700", "2000", "201", "A Grande Fuga");
        // Only create runs here, so resumePositionMs can be checked before start and resume
        // prepare the player.
        ActivityController<ExoPlayerActivity> c = Robolectric.buildActivity(ExoPlayerActivity.class, movie()).create();
        ExoPlayerActivity a = c.get();
        assertEquals(700, a.resumePositionMs);

        c.start().resume();
        // Playback is paused, so the position stays at 700 while the test checks it.
        a.player.setPlayWhenReady(false);
        StartWalker.idleUntil(() -> a.player.getCurrentMediaItemIndex() == 1 && a.player.getPlaybackState() == Player.STATE_READY, 8000);
        // The film, the window after the intro, resumes where it was paused.
        assertEquals(1, a.player.getCurrentMediaItemIndex());
        assertEquals(700, a.player.getCurrentPosition());
        // A seek to 1500 ms in window 1, then pause, stop and destroy, must save 1500 under the
        // film's id and title.
        a.player.seekTo(1, 1500);
        StartWalker.idleUntil(() -> a.player.getCurrentMediaItemIndex() == 1 && a.player.getPlaybackState() == Player.STATE_READY, 8000);
        c.pause().stop().destroy();
        // Positions in the film's window are the film's own.
        assertEquals(1500, store.getSeekTime("movie_seek", "201", "A Grande Fuga"));
    }

    @Test
    public void aMovieInAnHlsContainerIsPlayedAsHls() throws Exception {
        // With an m3u8 container the URL ends in .m3u8, and the player must reach a played state
        // on window 1.
        ExoPlayerActivity a = Robolectric.buildActivity(ExoPlayerActivity.class, movie().putExtra("movie_container", "m3u8")).setup().get();
        StartWalker.idleUntil(() -> a.player.getCurrentMediaItemIndex() == 1 && played(a.player), 8000);
        assertEquals(base + "movie/demo/demo123/201.m3u8", mainUri(a));
        // A progressive source could not read the playlist: the player would stop with an error.
        assertTrue(played(a.player));
    }

    @Test
    public void aMoviePlayedToTheEndForgetsItsResumePosition() throws Exception {
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        store.saveSeek("movie_seek", "500", "2000", "201", "A Grande Fuga");
        ExoPlayerActivity a = Robolectric.buildActivity(ExoPlayerActivity.class, movie()).setup().get();
        // The wait is 10000 ms because the intro and the whole film must play through to ENDED.
        StartWalker.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_ENDED, 10000);
        assertEquals(Player.STATE_ENDED, a.player.getPlaybackState());
        // Once playback ends, the saved position of 500 is reset to 0, so the film starts over
        // next time.
        assertEquals(0, store.getSeekTime("movie_seek", "201", "A Grande Fuga"));
    }
}
