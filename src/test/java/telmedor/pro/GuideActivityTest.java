/*
 * Checks the category list, both EPG guide layouts and the catch-up screens against one catalogue:
 * Notícias is category 1, Esportes is category 2, and Esporte Total is stream 102. signIn loads
 * the catalogue before every test and pops each activity start it queued, so every
 * getNextStartedActivity call inside a test sees only starts that the test caused. Screens are
 * opened with intents carrying cat_id, cat_name, stream_id, stream_name and stream_icon. The tap
 * helper scrolls a RecyclerView to a position, waits for that row's holder and clicks it.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ArchiveEpgEntry;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.CatchUpActivity;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.CatchUpLiveActivity;
import telmedor.pro.activity.CategoriesActivity;
import telmedor.pro.activity.EPGOneActivity;
import telmedor.pro.activity.EPGTwoActivity;

/** Categories, the channel guide (EPG one and two) and catch-up: categories, channels, archived programmes. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private final StartWalker walker = new StartWalker();

    @Before
    public void signIn() throws Exception {
        walker.loadCatalogue();
        // The empty loop body keeps popping queued starts until the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void aLiveCategoryOpensTheGuideOfItsChannels() throws Exception {
        CategoriesActivity categories = StartWalker.open(CategoriesActivity.class, new Intent(), 2000);
        assertTrue(StartWalker.texts(categories).containsAll(List.of("Notícias", "Esportes", "Rádios")));
        // The first category row is Notícias, so the guide it starts must carry cat_id "1".
        assertTrue(StartWalker.clickFirst(categories.recyclerView));
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", guide.getStringExtra("cat_id"));
        // Both guide layouts get Esportes (id 2). Each must list that category's channels and
        // programmes and no Notícias channel.
        for (Class<? extends Activity> screen : List.of(EPGOneActivity.class, EPGTwoActivity.class)) {
            List<String> texts = StartWalker.texts(StartWalker.open(screen, new Intent().putExtra("cat_id", "2").putExtra("cat_name", "Esportes"), 3000));
            assertTrue(texts.toString(), texts.containsAll(List.of("Esporte Total", "Esporte Extra", "Futebol ao Vivo", "Mesa Redonda")));
            assertFalse(texts.toString(), texts.contains("Canal Notícias 24h"));
        }
    }

    @Test
    public void theGuideOpenedFromTheHomeListsEveryChannel() throws Exception {
        Activity home = StartWalker.open(telmedor.pro.activity.ui.VUIActivity.class, new Intent(), 1000);
        // This home button starts EPGOneActivity. The started intent itself is then used to open
        // the guide, so the guide receives exactly the extras the home sent.
        home.findViewById(R.id.btn_seriesString).performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EPGOneActivity.class.getName(), guide.getComponent().getClassName());
        List<String> texts = StartWalker.texts(StartWalker.open(EPGOneActivity.class, guide, 3000));
        assertTrue(texts.toString(), texts.containsAll(List.of("Canal Notícias 24h", "Esporte Total")));
        // The guide lists the programmes from the one on air, so which of them show depends on the hour.
        assertTrue(texts.toString(), texts.stream().anyMatch(List.of("Jornal da Manhã", "Economia Hoje", "Jornal da Tarde", "Entrevista")::contains));
    }

    @Test
    public void catchUpListsArchivedChannelsAndTheirPastProgrammes() throws Exception {
        List<String> categories = StartWalker.texts(StartWalker.open(CatchUpActivity.class, new Intent(), 2000));
        assertTrue(categories.toString(), categories.containsAll(List.of("Notícias", "Esportes")));
        // Catch-up lists only categories that hold archived channels, so Rádios must not appear.
        assertFalse(categories.toString(), categories.contains("Rádios"));
        List<String> channels = StartWalker.texts(StartWalker.open(CatchUpLiveActivity.class,
                new Intent().putExtra("cat_id", "2").putExtra("cat_name", "Esportes"), 2000));
        // Within Esportes only Esporte Total is archived; Esporte Extra must be left out.
        assertTrue(channels.toString(), channels.contains("Esporte Total"));
        assertFalse(channels.toString(), channels.contains("Esporte Extra"));
        List<String> programmes = StartWalker.texts(StartWalker.open(CatchUpEpgActivity.class,
                new Intent().putExtra("stream_id", "102").putExtra("stream_name", "Esporte Total").putExtra("stream_icon", ""), 3000));
        assertTrue(programmes.toString(), programmes.contains("Futebol ao Vivo"));
    }

    @Test
    public void aProgrammeThatEndsAfterMidnightIsPlayedForItsLength() throws Exception {
        CatchUpEpgActivity epg = StartWalker.open(CatchUpEpgActivity.class,
                new Intent().putExtra("stream_id", "102").putExtra("stream_name", "Esporte Total").putExtra("stream_icon", ""), 3000);
        // Mesa Redonda, an hour that ends at or after midnight (23:00 to 00:00, or 23:30 to 00:30).
        ArchiveEpgEntry late = null;
        // An entry crosses midnight when its end does not begin with the first ten characters of
        // its start, its date part. If several entries do, the last one in programs is kept.
        for (ArchiveEpgEntry e : epg.programs) if (!e.end.startsWith(e.start.substring(0, 10))) late = e;
        int day = 0;
        while (!late.start.startsWith(epg.dayItems.get(day).value)) day++;
        // Picking the day fills filteredEntries asynchronously. The test therefore waits up to
        // 3000 ms for the late programme to appear before tapping its row.
        tap(epg.findViewById(R.id.content_recyclerview), day);
        // A final copy is needed because late is reassigned in the loop and the lambda below may
        // only capture effectively final variables.
        final ArchiveEpgEntry shown = late;
        StartWalker.idleUntil(() -> epg.filteredEntries.contains(shown), 3000);
        tap(epg.findViewById(R.id.rv_archive_epg_search), epg.filteredEntries.indexOf(late));
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("video_url");
        // The played length comes from start to end across midnight. For example, 23:30 to 00:30
        // must give duration=60, not a negative or day-long span.
        assertTrue(url, url.endsWith("&duration=60"));
    }

    /**
     * RecyclerView creates holders only near the visible window, so the list is scrolled first.
     * Then the test waits up to 3000 ms until the list is visible and the row's holder exists, and
     * requires clickFirst on that row to report true.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        StartWalker.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(position) != null, 3000);
        assertTrue(StartWalker.clickFirst(list.findViewHolderForAdapterPosition(position).itemView));
    }
}
