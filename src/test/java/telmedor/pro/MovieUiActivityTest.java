/*
 * Checks that theme "7" opens MovieUiActivity, that its provider logo shows an image fetched
 * within 5000 ms, and that the tiles bg_animation_5, 1 and 3 start the live TV, movie and series
 * screens.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SeriesActivity;
import telmedor.pro.activity.ui.MovieUiActivity;

@RunWith(RobolectricTestRunner.class)
public class MovieUiActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeShowsTheBackendPosterAndItsTilesLoadTheCatalogueThenOpenIt() throws Exception {
        // The tile ids passed to loadCatalogue are the ones clicked below through
        // StartWalker.opened.
        Activity home = walker.loadCatalogue("7", R.id.bg_animation_5, R.id.bg_animation_1, R.id.bg_animation_3);
        assertEquals(MovieUiActivity.class, home.getClass());
        assertTrue(StartWalker.showsFetchedImage(home, R.id.provider_logo_image, 5000));
        assertEquals(LiveTvActivity.class.getName(), StartWalker.opened(home, R.id.bg_animation_5));
        assertEquals(MovieActivity.class.getName(), StartWalker.opened(home, R.id.bg_animation_1));
        assertEquals(SeriesActivity.class.getName(), StartWalker.opened(home, R.id.bg_animation_3));
    }
}
