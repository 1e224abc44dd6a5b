/*
 * Opens the live TV, movie and series list screens under Robolectric and checks which titles each
 * one renders. Every test shares one StartWalker. signIn loads the catalogue before each test and
 * stopServers shuts the servers after it, so each screen reads the same stored data.
 */
package telmedor.pro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SeriesActivity;

/** The live TV, movie and series lists over the catalogue that the home screen stored, as the home tiles open them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueListsTest {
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
    public void liveTvShowsTheChannelsOfTheFirstCategory() throws Exception {
        List<String> texts = StartWalker.texts(StartWalker.open(LiveTvActivity.class, new Intent().putExtra("pageType", "online"), 2000));
        assertTrue(texts.toString(), texts.contains("Canal Notícias 24h"));
        // The channel from the second category must be absent: by default the live screen lists
        // only the first category's channels.
        assertFalse(texts.toString(), texts.contains("Esporte Total"));
    }

    @Test
    public void moviesAndSeriesListTheirTitles() throws Exception {
        List<String> movies = StartWalker.texts(StartWalker.open(MovieActivity.class, new Intent().putExtra("pageType", "online"), 2000));
        assertTrue(movies.toString(), movies.contains("A Grande Fuga") && movies.contains("Corrida Noturna"));
        // Unlike the other two screens, the series screen gets an empty Intent and still lists its
        // titles, so it needs no pageType extra.
        List<String> series = StartWalker.texts(StartWalker.open(SeriesActivity.class, new Intent(), 2000));
        assertTrue(series.toString(), series.contains("Família Souza"));
    }
}
