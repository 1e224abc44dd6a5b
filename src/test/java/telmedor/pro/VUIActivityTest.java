/*
 * Checks the home screen that StartWalker.loadCatalogue reaches: the three count views once the
 * catalogue loads, and for each tile its label and the activity a click on it starts.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        // The wait ignores its result, so the series count is asserted again below, where a
        // timeout shows up as a failure.
        StartWalker.idleUntil(() -> "2".equals(StartWalker.text(home, R.id.channels_series_count)), 5000);
        assertEquals("4", StartWalker.text(home, R.id.channels_tv_count));
        assertEquals("3", StartWalker.text(home, R.id.channels_movies_count));
        assertEquals("2", StartWalker.text(home, R.id.channels_series_count));
    }

    @Test
    public void eachTileReadsTheScreenItOpens() throws Exception {
        Activity home = walker.loadCatalogue();
        // Each row holds a view id, the label that view must show and the start of the class name
        // it must open. Labels are checked on the view itself, not taken from the id names.
        Object[][] tiles = {{R.id.btn_String, "TV ao vivo", "LiveTvActivity"}, {R.id.btn_tvString, "Filmes", "MovieActivity"},
                {R.id.btn_filmString, "Séries", "SeriesActivity"}, {R.id.btn_seriesString, "Guia", "EPG"},
                {R.id.btn_favoritosTv, "Multitela", "MultipleScreenActivity"}, {R.id.btn_lista_download, "Replay", "CatchUpActivity"},
                {R.id.btn_redes_radios, "Rádio", "RadioActivity"}, {R.id.mmenuupd, "Downloads", "DownloadActivity"},
                {R.id.mmenuassinaturas, "Perfil", "ProfileActivity"}, {R.id.mmenusocial, "Configurações", "SettingActivity"}};
        for (Object[] tile : tiles) {
            int id = (Integer) tile[0];
            assertEquals(tile[1], StartWalker.text(home, id));
            String opened = StartWalker.opened(home, id);
            // This is a prefix match under telmedor.pro.activity, so a tile passes for any class
            // whose name starts with the given text. The message names the class that was opened.
            assertTrue(tile[1] + " opened " + opened, opened.startsWith("telmedor.pro.activity." + tile[2]));
        }
    }
}
