/*
 * Seeds two saved accounts in DatabaseHelper, both pointing at the StartWalker panel, then opens
 * the users list. Rows are clicked through their DetailHolder overlays, and each click is checked
 * by its toast, the activity it starts and what AppHelper saved.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.adapter.DetailHolder;
import app.data.DatabaseHelper;
import app.model.UserItem;
import app.prefs.AppHelper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telmedor.pro.activity.UsersListActivity;
import telmedor.pro.activity.ui.VUIActivity;

/** The users list shows the saved accounts; picking one signs it in again, and an account the panel refuses stays out. */
@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void savedAccountsAreListedAndOneIsSignedInByPickingIt() throws Exception {
        walker.startServers("");
        DatabaseHelper users = new DatabaseHelper(RuntimeEnvironment.getApplication());
        users.insertUser(new UserItem("", "Sala", "demo", "demo123", walker.servers.panelUrl, "xui"));
        users.insertUser(new UserItem("", "Antiga", "expirado", "expirado123", walker.servers.panelUrl, "xui"));
        UsersListActivity screen = Robolectric.buildActivity(UsersListActivity.class, new Intent().putExtra("from", "")).setup().get();
        StartWalker.idleUntil(() -> screen.recyclerView.getAdapter() != null, 10000);
        // The condition is never true, so this runs pending work for the whole 200 limit after the
        // adapter appears, giving the rows time to bind before their texts are read.
        StartWalker.idleUntil(() -> false, 200);
        List<String> texts = StartWalker.texts(screen);
        assertTrue(texts.toString(), texts.contains("Sala") && texts.contains("XDISPOSITIVO"));
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());

        // Rows are expected in insertion order, so position 1 is the Antiga account, which the
        // panel refuses: an error toast and no started activity.
        click(screen, 1);
        assertEquals("Erro no servidor.", toastText());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // click waits for any latest toast, so without this reset the error toast from position 1
        // would end that wait at once.
        ShadowToast.reset();
        click(screen, 0);
        assertEquals("Login realizado com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals(VUIActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppHelper saved = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        assertEquals("demo", saved.getUsername());
        assertEquals("Sala", saved.getPref("any_name"));
    }

    /**
     * Scrolling first lets the holder at that position be laid out, since
     * findViewHolderForAdapterPosition returns null for rows that are not attached. The click goes
     * to the holder's overlayLayout, and the method then waits for a toast as the sign that the
     * sign-in attempt ended.
     */
    private static void click(UsersListActivity screen, int position) throws Exception {
        screen.recyclerView.scrollToPosition(position);
        StartWalker.idleUntil(() -> screen.recyclerView.findViewHolderForAdapterPosition(position) != null, 1000);
        View item = ((DetailHolder) screen.recyclerView.findViewHolderForAdapterPosition(position)).overlayLayout;
        item.performClick();
        StartWalker.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
    }

    private static String toastText() {
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
