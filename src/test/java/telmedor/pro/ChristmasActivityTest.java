/*
 * Runs the home sign-in through StartWalker with "6" and three view ids, expects the Christmas
 * home screen to be the result, and checks the three counters it fills from the catalogue.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.ui.ChristmasActivity;

@RunWith(RobolectricTestRunner.class)
public class ChristmasActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeTilesLoadTheCatalogueAndShowItsCounts() throws Exception {
        Activity home = walker.loadCatalogue("6", R.id.btn_settings, R.id.player_btn, R.id.btn_ajuda_christmas);
        assertEquals(ChristmasActivity.class, home.getClass());
        // The counters are filled asynchronously, so the test polls the minute counter for up to
        // 5000 ms before it reads all three; they must hold 4, 3 and 2.
        StartWalker.idleUntil(() -> "2".equals(StartWalker.text(home, R.id.minute_text)), 5000);
        assertEquals("4", StartWalker.text(home, R.id.day_text));
        assertEquals("3", StartWalker.text(home, R.id.hour_text));
        assertEquals("2", StartWalker.text(home, R.id.minute_text));
    }
}
