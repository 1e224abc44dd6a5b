package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;

/** Movie details (panel vod info and TMDB credits) and series details (seasons and episodes). */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private final StartWalker walker = new StartWalker();

    @Before
    public void signIn() throws Exception {
        walker.loadCatalogue();
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void movieDetailsShowThePlotAndTheTmdbCast() throws Exception {
        Intent intent = new Intent().putExtra("stream_id", "201").putExtra("stream_name", "A Grande Fuga")
                .putExtra("stream_icon", "").putExtra("stream_rating", "7.4");
        List<String> texts = StartWalker.texts(StartWalker.open(DetailsMovieActivity.class, intent, 4000));
        assertTrue(texts.toString(), texts.contains("Um grupo de amigos planeja escapar de uma cidade sitiada."));
        assertTrue(texts.toString(), texts.contains("Carlos Mendes") && texts.contains("Rui"));
    }

    @Test
    public void movieDetailsShowTheDirectorFromThePanel() throws Exception {
        Intent intent = new Intent().putExtra("stream_id", "201").putExtra("stream_name", "A Grande Fuga");
        DetailsMovieActivity details = StartWalker.open(DetailsMovieActivity.class, intent, 4000);
        assertEquals("Marta Ribeiro", StartWalker.text(details, R.id.DirectorMovie_txt));
    }

    @Test
    public void seriesDetailsShowTheSeasonsAndTheirEpisodes() throws Exception {
        Intent intent = new Intent().putExtra("series_id", "301").putExtra("series_name", "Família Souza")
                .putExtra("series_rating", "8.0").putExtra("series_cover", "");
        List<String> texts = StartWalker.texts(StartWalker.open(DetailsSeriesActivity.class, intent, 4000));
        assertTrue(texts.toString(), texts.contains("Temporada 1") && texts.contains("O Retorno"));
    }
}
