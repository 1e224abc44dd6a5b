/*
 * Checks that loadCatalogue with theme "2" ends on the GlossyActivity home, and that each of its
 * three tiles starts the matching list screen. StartWalker.opened takes the home and a tile id,
 * and its result is compared with the class name of LiveTvActivity, MovieActivity or
 * SeriesActivity.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SeriesActivity;
import telmedor.pro.activity.ui.GlossyActivity;

@RunWith(RobolectricTestRunner.class)
public class GlossyActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeTilesLoadTheCatalogueThenOpenIt() throws Exception {
        // The tile ids passed here are the same ones clicked below, and the first argument must
        // select GlossyActivity.
        Activity home = walker.loadCatalogue("2", R.id.btn_livetv_media, R.id.btn_movies, R.id.btn_series);
        assertEquals(GlossyActivity.class, home.getClass());
        assertEquals(LiveTvActivity.class.getName(), StartWalker.opened(home, R.id.btn_livetv_media));
        assertEquals(MovieActivity.class.getName(), StartWalker.opened(home, R.id.btn_movies));
        assertEquals(SeriesActivity.class.getName(), StartWalker.opened(home, R.id.btn_series));
    }
}
