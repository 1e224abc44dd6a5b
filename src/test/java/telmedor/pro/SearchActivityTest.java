package telmedor.pro;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(texts.toString(), !texts.contains("Corrida Noturna"));
    }
}
