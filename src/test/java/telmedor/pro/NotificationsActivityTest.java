/*
 * Loads the catalogue and clears the starts it queued. It then checks that NotificationsActivity
 * lists the backend's notification titles and texts, and that tapping the first one opens
 * NotificationsWebActivity showing that notification.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.NotificationsActivity;
import telmedor.pro.activity.NotificationsWebActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void theBackendsNotificationsAreListedAndOneOpensInFull() throws Exception {
        walker.loadCatalogue();
        // Pops every start queued by loading, so the next getNextStartedActivity call returns the
        // one caused by the click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        NotificationsActivity list = StartWalker.open(NotificationsActivity.class, new Intent(), 2000);
        List<String> texts = StartWalker.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Bem-vindo", "Sua lista está pronta.", "Novidades")));
        // The first row is "Bem-vindo". Its started intent is reused to open the detail page,
        // which must show that title.
        assertTrue(StartWalker.clickFirst(list.findViewById(R.id.recycler_view)));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class.getName(), next.getComponent().getClassName());
        List<String> page = StartWalker.texts(StartWalker.open(NotificationsWebActivity.class, next, 1000));
        assertTrue(page.toString(), page.contains("Bem-vindo"));
    }
}
