/*
 * Checks the rules the list screens apply to the loaded catalogue. Hidden categories are stored
 * through DatabaseHelper filters and category order through a preference flag. Recent channels are
 * kept in a DatabaseHelper list. The guide's time format is read from AppHelper's preferences.
 * Each test starts from a fresh catalogue load, and the db helper opens the same application
 * database that the screens read.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import app.data.DatabaseHelper;
import app.prefs.AppHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.Channel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.EPGOneActivity;
import telmedor.pro.activity.LiveTvActivity;

/** The rules under the lists: hidden categories, recent channels, category order and the guide's time format. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {
    private final StartWalker walker = new StartWalker();
    private DatabaseHelper db;

    @Before
    public void signIn() throws Exception {
        walker.loadCatalogue();
        // The helper is built after loadCatalogue, so it sees the tables that the sign-in filled.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void aHiddenCategoryLeavesTheListAndReversedOrderStartsFromTheLast() throws Exception {
        // With category "1" hidden through the filter_live filter, the screen falls back to the
        // next category: the sport channel appears and the news channel is gone.
        db.addFilter("filter_live", "1");
        List<String> texts = StartWalker.texts(StartWalker.open(LiveTvActivity.class, new Intent().putExtra("pageType", "online"), 2000));
        assertTrue(texts.toString(), texts.contains("Esporte Total"));
        assertFalse(texts.toString(), texts.contains("Canal Notícias 24h"));
        // The filter is removed before the order check, so the preference flag is the only thing
        // that changes between the two openings.
        db.removeFilter("filter_live", "1");
        // Writes is_categories_order directly into the app's preference file. With it on, the
        // fourth entry of the screen's items must be the "Rádios" category.
        RuntimeEnvironment.getApplication().getSharedPreferences("telmedor.pro_js_gwtmplayer", 0).edit().putBoolean("is_categories_order", true).commit();
        LiveTvActivity live = StartWalker.open(LiveTvActivity.class, new Intent().putExtra("pageType", "online"), 2000);
        assertEquals("Rádios", ((model.FilterItem) live.items.get(3)).name);
    }

    @Test
    public void aRewatchedChannelIsKeptOnceAsTheNewestRecent() {
        Channel news = new Channel("Canal Notícias 24h", "101", "", "1");
        Channel sport = new Channel("Esporte Total", "102", "", "2");
        // The limit of 20 is never reached here. The trace is news, sport, then news again, which
        // leaves two entries, sport then news: a repeat is moved to the newest end, not added a
        // second time.
        db.addRecentLive("recent_live", news, 20);
        db.addRecentLive("recent_live", sport, 20);
        db.addRecentLive("recent_live", news, 20);
        ArrayList<Channel> recent = db.getLiveStreams("recent_live", true);
        assertEquals(2, recent.size());
        assertEquals("102", recent.get(0).streamId);
        assertEquals("101", recent.get(1).streamId);
        // hasLiveStream checks only the named list, so a channel in recent_live is not reported
        // for fav_live.
        assertTrue(db.hasLiveStream("recent_live", "101"));
        assertFalse(db.hasLiveStream("fav_live", "101"));
    }

    @Test
    public void theGuideShowsTwentyFourHourTimesWhenTheTwelveHourSettingIsOff() throws Exception {
        Intent intent = new Intent().putExtra("cat_id", "2").putExtra("cat_name", "Esportes");
        // With default settings the guide shows times as "hh:mm AM - hh:mm PM".
        assertTrue(times(StartWalker.texts(StartWalker.open(EPGOneActivity.class, intent, 3000))).matches("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M"));
        SharedPreferences.Editor editor = (SharedPreferences.Editor) new AppHelper(RuntimeEnvironment.getApplication(), 15).editor;
        // The flag is stored through AppHelper's editor, the preferences the guide reads when it
        // is opened again, so the second opening must show 24-hour times.
        editor.putBoolean("time_format", false).commit();
        assertTrue(times(StartWalker.texts(StartWalker.open(EPGOneActivity.class, intent, 3000))).matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
    }

    /**
     * Returns the first text that looks like a time range. If none matches, it returns the whole
     * list as text, which matches neither pattern, so the assertion fails instead of throwing.
     */
    private static String times(List<String> texts) {
        for (String text : texts) if (text.contains(" - ") && text.contains(":")) return text;
        return texts.toString();
    }
}
