/*
 * Robolectric test of one home screen variant. StartWalker loads the catalogue for home setting
 * "4" with the live TV, movies and series tile ids. The test then checks that this home class was
 * opened and that each tile click starts its list activity. The After hook stops the walker's
 * servers.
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
import telmedor.pro.activity.ui.BlackPantherActivity;

@RunWith(RobolectricTestRunner.class)
public class BlackPantherActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theHomeTilesLoadTheCatalogueThenOpenIt() throws Exception {
        Activity home = walker.loadCatalogue("4", R.id.img_tv, R.id.img_movies, R.id.img_series);
        assertEquals(BlackPantherActivity.class, home.getClass());
        assertEquals(LiveTvActivity.class.getName(), StartWalker.opened(home, R.id.img_tv));
        assertEquals(MovieActivity.class.getName(), StartWalker.opened(home, R.id.img_movies));
        assertEquals(SeriesActivity.class.getName(), StartWalker.opened(home, R.id.img_series));
    }
}
