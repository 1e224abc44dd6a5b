/*
 * Exercises DatabaseHelper's recent-channel list directly, with no servers. watch adds a channel
 * with a limit of 2, and recentIds reads the list back in stored order. The user_id preference
 * switches which profile's rows the helper returns.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import app.data.DatabaseHelper;
import app.model.Channel;
import app.prefs.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Collects the stream ids in the order getLiveStreams(..., true) returns them: oldest first,
     * as the first test shows.
     */
    static List<String> recentIds(DatabaseHelper db) {
        List<String> ids = new ArrayList<>();
        for (Object c : db.getLiveStreams("recent_live", true)) ids.add(((Channel) c).streamId);
        return ids;
    }

    static void watch(DatabaseHelper db, String id) {
        // The icon URL holds a space, so the test can check how the icon comes back from storage.
        db.addRecentLive("recent_live", new Channel("Canal " + id, id, "http://img/" + id + " a.png", "1"), 2);
    }

    @Test
    public void recentChannelsMoveARepeatToTheEndAndDropTheOldest() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        watch(db, "1");
        watch(db, "2");
        watch(db, "1");
        // Trace: 1, 2, then 1 again gives [2, 1], because the repeat moves to the end.
        assertEquals(List.of("2", "1"), recentIds(db));
        watch(db, "3");
        watch(db, "4");
        // With a limit of 2, watching 3 and then 4 leaves three entries, [1, 3, 4]: only the
        // oldest, 2, is dropped.
        assertEquals(List.of("1", "3", "4"), recentIds(db));
        // The space in the stored icon URL is read back encoded as %20.
        assertEquals("http://img/4%20a.png", ((Channel) db.getLiveStreams("recent_live", true).get(2)).icon);
    }

    @Test
    public void eachProfileSeesOnlyItsOwnLists() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        watch(db, "1");
        ((SharedPreferences.Editor) new AppHelper(app, 15).editor).putString("user_id", "7").commit();
        assertEquals(List.of(), recentIds(db));
        watch(db, "9");
        // Deleting user "0"'s data leaves the entry added under user "7".
        db.deleteUserData("0");
        assertEquals(List.of("9"), recentIds(db));
    }
}
