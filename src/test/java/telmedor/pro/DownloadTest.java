/*
 * Runs DownloadService on a movie URL from the panel, then checks the file it writes, the list in
 * DownloadActivity and playback in ExoPlayerActivity. The stored bytes must not be in clear, yet
 * the player must read them back. A third test writes a file with storage.DownloadManager and
 * reads it through EncryptedDataSourceFactory, using the key and IV that ExoPlayerActivity holds,
 * starting at an offset inside an AES block.
 */
package telmedor.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import app.crypto.EncryptedDataSourceFactory;
import app.data.DatabaseHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import model.DownloadEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.DownloadService;
import telmedor.pro.activity.ExoPlayerActivity;

/** A movie downloaded by DownloadService, listed by DownloadActivity and played back decrypted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final StartWalker walker = new StartWalker();

    @Before
    public void account() throws Exception {
        // Only the servers and a saved account are set up, with no catalogue load: a download
        // needs only the panel's movie URL.
        walker.startServers("");
        walker.saveAccount("demo:demo123");
    }

    @After
    public void stopServers() {
        // The queue is static: a failed download stays queued until the user stops it.
        Robolectric.buildService(DownloadService.class, new Intent().setAction("com.mydownload.action.STOP")).create().startCommand(0, 2);
        walker.stop();
    }

    /**
     * One name is used for writing, for the stored-file checks and for the absence check.
     */
    private static final String NAME = "201_A_Grande_Fuga.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder is passed as file_path, and the tests look for the file in it.
     */
    private final File folder = new File(app.getExternalFilesDir(""), "temp");

    /** Starts the download of movie 201 with the given "user/password", as DownloadService's START intent asks. */
    private DatabaseHelper download(String account) throws InterruptedException {
        // The account path segment decides what the panel answers: an expired account gets no
        // media.
        String url = walker.servers.panelUrl + "/movie/" + account + "/201.mp4";
        DownloadEntry item = new DownloadEntry("A Grande Fuga", "201", "", "", "mp4");
        item.tempName = NAME;
        item.url = url;
        Intent start = new Intent(app, DownloadService.class).setAction("com.mydownload.action.START")
                .putExtra("item", item).putExtra("downloadUrl", url).putExtra("file_path", folder.getAbsolutePath())
                .putExtra("file_name", NAME).putExtra("file_container", ".mp4");
        // startCommand delivers the START intent at once. The test then polls for up to 8000 ms
        // until the service reports stopped. Boolean.TRUE.equals also accepts a stopped that is
        // still null.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        StartWalker.idleUntil(() -> Boolean.TRUE.equals(service.stopped), 8000);
        // A new helper is returned, so callers query the downloads table as the service left it.
        return new DatabaseHelper(app);
    }

    @Test
    public void aDownloadIsStoredEncryptedListedAndPlaysDecrypted() throws Exception {
        DatabaseHelper db = download("demo/demo123");
        byte[] stored = Files.readAllBytes(new File(folder, NAME).toPath());
        // The expected length is 44 + 8000 * 2 * 2 = 32044 bytes, and the first four bytes must
        // not read "RIFF", the marker that opens a clear WAV file.
        assertEquals(44 + 8000 * 2 * 2, stored.length);
        assertFalse("stored in clear", new String(stored, 0, 4, "US-ASCII").equals("RIFF"));

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The list loads asynchronously: the test waits until both the data list and the
        // RecyclerView's children are filled before it reads texts.
        StartWalker.idleUntil(() -> !list.downloads.isEmpty() && list.recyclerView.getChildCount() > 0, 5000);
        assertTrue(StartWalker.texts(list).contains("A Grande Fuga"));

        // Clicking the first row's overlay starts the player. The shadow captures the intent, and
        // the test launches it by hand.
        list.recyclerView.getChildAt(0).findViewById(R.id.overlay_view).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals("download", play.getStringExtra("player_type"));
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        // The download plays in the last media item, so the wait also requires that index, not
        // just a ready state.
        StartWalker.idleUntil(() -> ExoPlayerActivityTest.played(player.player)
                && player.player.getCurrentMediaItemIndex() == player.player.getMediaItemCount() - 1, 8000);
        assertTrue(ExoPlayerActivityTest.played(player.player));
        // A 2000 ms duration shows that the media was read in full after decryption.
        assertEquals(2000, player.player.getDuration());
    }

    @Test
    public void anExpiredAccountsDownloadIsNeitherStoredNorListed() throws Exception {
        DatabaseHelper db = download("expirado/expirado123");
        // For an expired account the service still stops, but it records no row and leaves no file
        // behind.
        assertTrue(db.getDownloads().isEmpty());
        assertFalse(new File(folder, NAME).exists());
    }

    @Test
    public void theDownloadWritersFileIsReadBackByThePlayersKeyFromAnyPosition() throws Exception {
        byte[] clear = new byte[5000];
        // Each byte follows i * 31 + 7, so every offset has a known value and a wrong start
        // position shows up in the comparison.
        for (int i = 0; i < clear.length; i++) clear[i] = (byte) (i * 31 + 7);
        File file = new File(folder, "round_trip.mp4");
        new storage.DownloadManager(17, false).saveToFile(file.getPath(), new ByteArrayInputStream(clear), null);

        // The activity is only constructed to read its keyBytes and ivBytes; it is never launched.
        ExoPlayerActivity keys = new ExoPlayerActivity();
        DataSource source = new EncryptedDataSourceFactory(null, new SecretKeySpec(keys.keyBytes, "AES"),
                new IvParameterSpec(keys.ivBytes), null).createDataSource();
        // 4093 is past the 255th 16-byte block and not on a block boundary.
        assertEquals(clear.length - 4093, source.open(new DataSpec(Uri.fromFile(file), 4093, C.LENGTH_UNSET)));
        byte[] read = new byte[clear.length - 4093];
        // read may return fewer bytes than asked, so the loop keeps going until all 907 bytes are
        // filled.
        for (int n = 0, r; n < read.length; n += r) r = source.read(read, n, read.length - n);
        source.close();
        assertArrayEquals(Arrays.copyOfRange(clear, 4093, clear.length), read);
    }
}
