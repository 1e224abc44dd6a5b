/*
 * Adds one stream URL through AddSingleURLActivity. The test checks that the next screen started
 * is SingleStreamActivity and that the login type is single_stream. Building that screen from the
 * same intent must then list the stream's name.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.prefs.AppHelper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.SingleStreamActivity;

/** Single stream: an added URL is stored, the login type becomes single_stream, and its screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class SingleStreamActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void anAddedStreamIsListedOnTheSingleStreamScreen() throws Exception {
        walker.startServers("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSingleURLActivity.class).putExtra("from", "");
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class, intent).setup().get();
        add.nameInput.setText("Canal Notícias");
        // The URL points at a .m3u8 path on the local panel server started above.
        add.urlInput.setText(walker.servers.panelUrl + "/live/demo/demo123/101.m3u8");
        add.findViewById(R.id.action_button).performClick();
        // peek leaves the intent for the getNextStartedActivity call that follows.
        StartWalker.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("single_stream", new AppHelper(RuntimeEnvironment.getApplication(), 15).getLoginType());
        // Built with the intent that was started, so it gets the same extras.
        SingleStreamActivity screen = Robolectric.buildActivity(SingleStreamActivity.class, next).setup().get();
        StartWalker.idleUntil(() -> screen.streamList.getAdapter() != null, 10000);
        // A condition that never holds just runs the looper and the threads for 300 ms (three
        // rounds of 100 ms), so the rows are bound before the texts are read.
        StartWalker.idleUntil(() -> false, 300);
        List<String> texts = StartWalker.texts(screen);
        assertTrue(texts.toString(), texts.contains("Canal Notícias"));
    }
}
