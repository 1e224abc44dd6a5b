/*
 * Checks the home screen that a catalogue load through StartWalker ends on. It expects that screen
 * to be OneUIActivity, expects it to start the subscription web page, and expects its three text
 * views to show the catalogue counts. The walker's servers are stopped after each test.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.WebActivityTeste;
import telmedor.pro.activity.ui.OneUIActivity;

@RunWith(RobolectricTestRunner.class)
public class OneUIActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theTrialHomeOpensTheSubscriptionPageAndItsTilesLoadTheCatalogueCounts() throws Exception {
        Activity home = walker.loadCatalogue("1", R.id.options_zap, R.id.options_fav, R.id.options_speed);
        assertEquals(OneUIActivity.class, home.getClass());
        // The next activity started through the application is expected to be the subscription
        // page, and its page_title extra must match the subscription string.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivityTeste.class.getName(), page.getComponent().getClassName());
        assertEquals(home.getString(R.string.subscription), page.getStringExtra("page_title"));
        StartWalker.idleUntil(() -> "2".equals(StartWalker.text(home, R.id.footer_text)), 5000);
        assertEquals("4", StartWalker.text(home, R.id.header_text));
        assertEquals("3", StartWalker.text(home, R.id.sub_header_text));
        assertEquals("2", StartWalker.text(home, R.id.footer_text));
    }
}
