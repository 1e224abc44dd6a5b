/*
 * Drives SearchActivity through submitSearch, the step the search key runs. One test runs it
 * against a loaded catalogue to find a movie by a word in its title. The other runs it on a device
 * reporting the TV feature, to see that the searched words are kept and shown latest first on a
 * second screen. Servers are stopped after each test.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.SearchActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void aTypedWordFindsTheMovieThatHoldsIt() throws Exception {
        walker.loadCatalogue();
        SearchActivity search = StartWalker.open(SearchActivity.class, new Intent().putExtra("page", "Live"), 1000);
        ((EditText) search.findViewById(R.id.et)).setText("Fuga");
        // What the keyboard's search key runs (EditorActionListener), without the keyboard-hiding step.
        search.submitSearch();
        StartWalker.idleUntil(() -> StartWalker.texts(search).contains("A Grande Fuga"), 4000);
        List<String> texts = StartWalker.texts(search);
        assertTrue(texts.toString(), texts.contains("A Grande Fuga"));
        // Corrida Noturna, from the same catalogue, must not match "Fuga".
        assertTrue(texts.toString(), !texts.contains("Corrida Noturna"));
    }

    @Test
    public void onATvTheSearchedWordsAreListedInTheHistoryLatestFirst() throws Exception {
        // Reporting the leanback feature puts the screen in its TV form, where the history list is
        // expected.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("page", "Live");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        List<String> words = List.of("Fuga", "Noite", "Corrida", "Jornal", "Esporte");
        // Each word goes through the same submit path in order, so "Esporte" is the last one
        // searched.
        for (String word : words) {
            ((EditText) search.findViewById(R.id.et)).setText(word);
            search.submitSearch();
        }
        // A second screen built from the same intent must read the history back, so the history
        // outlives the first screen's instance.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StartWalker.idleUntil(() -> StartWalker.texts(again).contains("Esporte"), 2000);
        // The payload is the search order reversed.
        assertEquals(List.of("Esporte", "Jornal", "Corrida", "Noite", "Fuga"), again.historyAdapter.payload);
    }
}
