/*
 * Signs in through AddPlaylistActivity, either with an M3U URL served by StartWalker's panel or
 * with a local file. It then checks the toast, the login type AppHelper keeps, the stored playlist
 * JSON, and the home that the start walk reaches. The add helper fills the form and waits for a
 * toast as the sign that the attempt has ended, so each test reads the outcome only after that.
 * Servers are stopped after each test.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.listeners.ActionCallback;
import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telmedor.pro.activity.AddPlaylistActivity;
import telmedor.pro.activity.PlaylistActivity;

/** M3U login: a playlist URL is read and stored, and from then on the start opens the playlist home. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    /** Adds a playlist from a URL, or from a file when fromFile. */
    private AddPlaylistActivity add(String location, boolean fromFile) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlaylistActivity.class).putExtra("from", "");
        AddPlaylistActivity screen = Robolectric.buildActivity(AddPlaylistActivity.class, intent).setup().get();
        if (fromFile) {
            // For a file, the path is written to selectedPath directly and no picker is shown.
            screen.selectedPath = location;
        } else {
            screen.findViewById(R.id.radio_option_2).performClick();
            screen.urlInput.setText(location);
        }
        screen.nameInput.setText("Minha M3U");
        screen.findViewById(R.id.action_button).performClick();
        // Waits up to 10 s for any toast. The success case and the refusal case both end in one,
        // and the tests read its text or the screen state only afterwards.
        StartWalker.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        return screen;
    }

    @Test
    public void anM3uUrlSignsInAndTheStartOpensThePlaylistHome() throws Exception {
        walker.startServers("");
        // The URL points at the local panel's get.php with the demo account. The toast, the next
        // started screen and the "playlist" login type all come from this one add.
        AddPlaylistActivity screen = add(walker.servers.panelUrl + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts", false);
        assertEquals("Login realizado com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals(PlaylistActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("playlist", new AppHelper(RuntimeEnvironment.getApplication(), 15).getLoginType());
        // Running the start walk again with the saved login is expected to land on
        // PlaylistActivity, with the playlist's name among its texts.
        Activity home = walker.walk(10000, 3);
        assertEquals(PlaylistActivity.class, home.getClass());
        assertTrue(StartWalker.texts(home).toString(), StartWalker.texts(home).contains("🎟️ Minha M3U"));
    }

    @Test
    public void aPlaylistFileKeepsTheCommasOfItsTitles() throws Exception {
        File m3u = File.createTempFile("lista", ".m3u");
        // The title after the last attribute holds a comma. The saved JSON must keep the whole
        // "Jornal, edição da noite" and not cut it at that comma.
        Files.write(m3u.toPath(), ("#EXTM3U\n#EXTINF:-1 tvg-logo=\"\" group-title=\"Notícias\",Jornal, edição da noite\n"
                + "http://127.0.0.1/live/demo/demo123/1.ts\n").getBytes(StandardCharsets.UTF_8));
        add(m3u.getPath(), true);
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences(ActionCallback.STORE, 0).getString("json_playlist", "");
        assertTrue(saved, saved.contains("\"title\":\"Jornal, edição da noite\""));
    }

    @Test
    public void theM3uOfAnExpiredAccountIsRefused() throws Exception {
        walker.startServers("");
        AddPlaylistActivity screen = add(walker.servers.panelUrl + "/get.php?username=expirado&password=expirado123&type=m3u_plus", false);
        // A refused account still gets a toast but leaves the screen open, and the login type
        // stays "none".
        assertTrue(ShadowToast.getLatestToast() != null && !screen.isFinishing());
        assertEquals("none", new AppHelper(RuntimeEnvironment.getApplication(), 15).getLoginType());
    }
}
