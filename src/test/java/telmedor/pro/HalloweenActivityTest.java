/*
 * Checks that theme "5" opens HalloweenActivity and that its three counters show the catalogue's
 * sizes: 4 live channels, 3 movies and 2 series.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.ui.HalloweenActivity;

@RunWith(RobolectricTestRunner.class)
public class HalloweenActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeTilesLoadTheCatalogueAndShowItsCounts() throws Exception {
        Activity home = walker.loadCatalogue("5", R.id.background_vod, R.id.background_movie, R.id.background_serie);
        assertEquals(HalloweenActivity.class, home.getClass());
        // The counters fill in after loading, so the test waits up to 5000 ms for the series
        // counter to read "2". The live and movie counters are then expected to be set already.
        StartWalker.idleUntil(() -> "2".equals(StartWalker.text(home, R.id.tvProgressMsgSerie)), 5000);
        assertEquals("4", StartWalker.text(home, R.id.tvProgressMsg));
        assertEquals("3", StartWalker.text(home, R.id.tvProgressMsgMovie));
        assertEquals("2", StartWalker.text(home, R.id.tvProgressMsgSerie));
    }
}
