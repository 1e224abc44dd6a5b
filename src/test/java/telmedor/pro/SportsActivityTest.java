/*
 * Uses StartWalker.loadCatalogue with the backend's is_theme set to "3". It signs demo in, walks
 * to the home, taps the three date tiles and waits for the catalogue sizes and update dates. It
 * then expects SportsActivity with a fetched poster and the counts 4, 3 and 2 in the query fields.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.ui.SportsActivity;

@RunWith(RobolectricTestRunner.class)
public class SportsActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeShowsTheBackendPosterAndItsTilesLoadTheCatalogueCounts() throws Exception {
        // The three ids are the tiles of this home that start the live, movie and series loads.
        Activity home = walker.loadCatalogue("3", R.id.tvDate, R.id.moviesDate, R.id.seriesDate);
        assertEquals(SportsActivity.class, home.getClass());
        assertTrue(StartWalker.showsFetchedImage(home, R.id.image_view_39e, 5000));
        // The footer count arrives last, so the test waits for it before it reads all three
        // counts.
        StartWalker.idleUntil(() -> "2".equals(StartWalker.text(home, R.id.queryFooter)), 5000);
        assertEquals("4", StartWalker.text(home, R.id.queryHeader));
        assertEquals("3", StartWalker.text(home, R.id.querySummary));
        assertEquals("2", StartWalker.text(home, R.id.queryFooter));
    }
}
