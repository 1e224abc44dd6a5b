/*
 * Checks the category and channel pickers, and that starring a live category removes it from the
 * live catalogue. Each test first calls the shared walker's loadCatalogue. It then opens screens
 * with StartWalker.open, passing an intent and a wait in milliseconds, and compares the strings
 * from StartWalker.texts against the catalogue's names. stopServers calls walker.stop after every
 * test.
 */
package telmedor.pro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.FilterActivity;
import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.LiveTvActivity;

/** The category filter that the list screens open, and the channel picker of the multi-screen. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theFiltersListTheCategoriesOfTheirTypeAndTheChannels() throws Exception {
        walker.loadCatalogue();
        // The cat_type extra picks which kind of category is listed. "live" must show the live
        // categories and none of the movie ones, such as Ação.
        List<String> live = StartWalker.texts(StartWalker.open(FilterCategoriesActivity.class, new Intent().putExtra("cat_type", "live"), 2000));
        assertTrue(live.toString(), live.containsAll(List.of("Notícias", "Esportes", "Rádios")));
        assertFalse(live.toString(), live.contains("Ação"));
        // The same screen with cat_type "movie" must list the movie categories instead.
        List<String> movie = StartWalker.texts(StartWalker.open(FilterCategoriesActivity.class, new Intent().putExtra("cat_type", "movie"), 2000));
        assertTrue(movie.toString(), movie.containsAll(List.of("Ação", "Comédia")));
        // FilterActivity with an empty intent lists channel names, not categories.
        List<String> channels = StartWalker.texts(StartWalker.open(FilterActivity.class, new Intent(), 2000));
        assertTrue(channels.toString(), channels.containsAll(List.of("Canal Notícias 24h", "Esporte Total")));
    }

    @Test
    public void aStarredCategoryLeavesItsCatalogue() throws Exception {
        walker.loadCatalogue();
        FilterCategoriesActivity filter = StartWalker.open(FilterCategoriesActivity.class, new Intent().putExtra("cat_type", "live"), 2000);
        // Clicking the first live row stars Notícias. The online page opened afterwards must then
        // drop both that category and its channel, while still showing the Esportes channel
        // Esporte Total.
        StartWalker.clickFirst(filter.recyclerView);
        List<String> live = StartWalker.texts(StartWalker.open(LiveTvActivity.class, new Intent().putExtra("pageType", "online"), 2000));
        assertFalse(live.toString(), live.contains("Notícias") || live.contains("Canal Notícias 24h"));
        assertTrue(live.toString(), live.contains("Esporte Total"));
    }
}
