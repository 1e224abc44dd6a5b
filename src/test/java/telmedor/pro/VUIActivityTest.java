package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.ui.VUIActivity;

@RunWith(RobolectricTestRunner.class)
public class VUIActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeTilesLoadTheCatalogueAndShowItsCounts() throws Exception {
        Activity home = walker.loadCatalogue();
        assertEquals(VUIActivity.class, home.getClass());
        StartWalker.idleUntil(() -> "2".equals(text(home, R.id.channels_series_count)), 5000);
        assertEquals("4", text(home, R.id.channels_tv_count));
        assertEquals("3", text(home, R.id.channels_movies_count));
        assertEquals("2", text(home, R.id.channels_series_count));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
