/*
 * Opens the movie and series detail screens after a catalogue load and checks the texts they
 * assemble from the panel and from the credits lookup. The series test also clicks the action
 * buttons and checks, through Robolectric's shadow application, which player activity is started
 * and with what id.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.YouTubePlayerActivity;

/** Movie details (panel vod info and TMDB credits) and series details (seasons, episodes and trailer). */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private final StartWalker walker = new StartWalker();

    @Before
    public void signIn() throws Exception {
        walker.loadCatalogue();
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void movieDetailsShowThePlotTheDirectorAndTheTmdbCast() throws Exception {
        Intent intent = new Intent().putExtra("stream_id", "201").putExtra("stream_name", "A Grande Fuga")
                .putExtra("stream_icon", "").putExtra("stream_rating", "7.4");
        // The wait of 4000 ms is longer than the list screens get, since this screen combines more
        // than one lookup before its texts are all set.
        List<String> texts = StartWalker.texts(StartWalker.open(DetailsMovieActivity.class, intent, 4000));
        // The plot text comes from the movie's panel info, looked up by the stream_id extra.
        assertTrue(texts.toString(), texts.contains("Um grupo de amigos planeja escapar de uma cidade sitiada."));
        assertTrue(texts.toString(), texts.contains("Carlos Mendes") && texts.contains("Rui"));
        // The director comes from the panel's get_vod_info.
        assertTrue(texts.toString(), texts.contains("Marta Ribeiro"));
    }

    @Test
    public void seriesDetailsShowTheSeasonsAndTheirEpisodesAndOpenTheTrailer() throws Exception {
        Intent intent = new Intent().putExtra("series_id", "301").putExtra("series_name", "Família Souza")
                .putExtra("series_rating", "8.0").putExtra("series_cover", "");
        DetailsSeriesActivity screen = StartWalker.open(DetailsSeriesActivity.class, intent, 4000);
        // The texts must include a season label and an episode title from that season.
        List<String> texts = StartWalker.texts(screen);
        assertTrue(texts.toString(), texts.contains("Temporada 1") && texts.contains("O Retorno"));
        // Opening the screen may already have queued started activities, so they are cleared.
        // getNextStartedActivity then returns only the one the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clicking the action button container starts the trailer player, with the series' trailer
        // id passed as stream_id.
        screen.findViewById(R.id.series_details_action_buttons).performClick();
        Intent trailer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("M7lc1UVf-VE", trailer.getStringExtra("stream_id"));
    }
}
