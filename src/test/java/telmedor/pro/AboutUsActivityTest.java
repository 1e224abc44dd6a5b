/*
 * Robolectric test of the about screen. Before any backend is served, a text view shows the
 * placeholder "N/A". After StartWalker starts its servers and walks the start flow, a freshly
 * built screen lists the name, contact and site that the backend sent. The After hook stops the
 * servers for the next test.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.AboutUsActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void showsTheAppDetailsThatTheBackendSent() throws Exception {
        AboutUsActivity before = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("N/A", ((TextView) before.findViewById(2131429233)).getText().toString());

        walker.startServers("");
        walker.walk(5000, 3);
        // A second activity is built because the first one read its texts before the backend data
        // existed.
        List<String> shown = StartWalker.texts(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        assertTrue(shown.toString(), shown.contains("Telmedor"));
        assertTrue(shown.toString(), shown.contains("contato@portal.example"));
        assertTrue(shown.toString(), shown.contains("https://portal.example"));
    }
}
