/*
 * Checks that the catalogue walk ends on RamadanActivity and that this screen shows an image
 * fetched from the backend within 5 s. It also checks that its three text views carry the
 * catalogue counts 4, 3 and 2. Servers are stopped after each test.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.ui.RamadanActivity;

@RunWith(RobolectricTestRunner.class)
public class RamadanActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeShowsTheBackendPosterAndItsTilesLoadTheCatalogueCounts() throws Exception {
        Activity home = walker.loadCatalogue("8", R.id.live_category_view, R.id.movies_category_view, R.id.series_category_view);
        assertEquals(RamadanActivity.class, home.getClass());
        assertTrue(StartWalker.showsFetchedImage(home, R.id.image_view_39e, 5000));
        // Only date_time_formated is waited on, and the other two views are expected to be set by
        // then.
        StartWalker.idleUntil(() -> "2".equals(StartWalker.text(home, R.id.date_time_formated)), 5000);
        assertEquals("4", StartWalker.text(home, R.id.name_user_tv));
        assertEquals("3", StartWalker.text(home, R.id.access_data_formated));
        assertEquals("2", StartWalker.text(home, R.id.date_time_formated));
    }
}
