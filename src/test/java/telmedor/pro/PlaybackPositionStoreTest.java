/*
 * Stores four resume positions through DatabaseHelper. It then reads single positions back by
 * stream id and title, reads the recent list, and removes one entry to see that it is gone from
 * both reads.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import app.data.DatabaseHelper;
import app.model.MovieItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resume positions that the player stores (movie_seek) and the "continue watching" list read from them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPositionStoreTest {

    @Test
    public void aPositionIsReplacedReadBackUnderItsTitleAndForgotten() {
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        store.saveSeek("movie_seek", "700", "2000", "201", "A Grande Fuga");
        store.saveSeek("movie_seek", "300", "2000", "202", "Ocean's Night");
        // This save uses the same id and title as the first one, so 900 replaces 700 and stream
        // 201 stays a single entry.
        store.saveSeek("movie_seek", "900", "2000", "201", "A Grande Fuga");
        // Three different ids are stored here, but the recent list is expected to hold two, so the
        // entry saved at position 0 is not among them.
        store.saveSeek("movie_seek", "0", "2000", "203", "Corrida Noturna");

        assertEquals(900, store.getSeekTime("movie_seek", "201", "A Grande Fuga"));
        assertEquals(300, store.getSeekTime("movie_seek", "202", "Ocean's Night"));
        List<MovieItem> recent = store.getRecentSeeks();
        assertEquals(2, recent.size());
        // Stream 201 was saved again after 202, and it is expected first in the list.
        assertEquals("201", recent.get(0).streamId);
        assertEquals("Ocean's Night", recent.get(1).name);

        store.removeSeek("movie_seek", "202", "Ocean's Night");
        // A removed position reads back as 0, the same as one that was never saved.
        assertEquals(0, store.getSeekTime("movie_seek", "202", "Ocean's Night"));
        assertEquals(1, store.getRecentSeeks().size());
    }
}
