/*
 * Registers Videos as the MediaStore provider, grants READ_MEDIA_VIDEO, builds
 * LocalStorageActivity and waits for its list. Clicking a listed video must start the local player
 * with its name and path. The same provider is then registered under a second authority to act as
 * another app's picker, and the picked Uri is returned to the browse request.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.LocalStorageActivity;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageActivityTest {

    /** The device's media store, holding one video of each listed type and one of another type. */
    public static final class Videos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A query with no arguments is the lookup of a picked Uri, so it returns only a
            // display name.
            if (args == null) {
                // A video picked through another app's provider, which has no file path column.
                MatrixCursor picked = new MatrixCursor(new String[] {"_display_name"});
                picked.addRow(new Object[] {"ferias.mp4"});
                return picked;
            }
            // Columns follow the caller's projection, and each matching row fills it with id,
            // title and path. The projection is therefore expected to have those three columns in
            // that order.
            MatrixCursor c = new MatrixCursor(projection);
            String[][] rows = {{"1", "Férias", "/storage/emulated/0/Movies/ferias.mp4", "video/mp4"},
                    {"2", "Aniversário", "/storage/emulated/0/DCIM/aniversario.avi", "video/x-msvideo"},
                    {"3", "Clipe", "/storage/emulated/0/Movies/clipe.webm", "video/webm"}};
            for (String[] row : rows) {
                // args[0] and args[1] are the two MIME types asked for, and a row is kept if it
                // matches either. The test expects exactly two of the three rows, with clipe.webm
                // left out.
                if (row[3].equals(args[0]) || row[3].equals(args[1])) c.addRow(new Object[] {row[0], row[1], row[2]});
            }
            return c;
        }
        /**
         * The screen does not use these remaining methods, so they return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theDevicesVideosAreListedAndOneOpensInThePlayer() throws Exception {
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        LocalStorageActivity a = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        StartWalker.idleUntil(() -> a.recyclerView.getChildCount() == 2, 5000);

        assertEquals(2, a.items.size());
        assertTrue(StartWalker.texts(a).contains("Férias"));
        // The second row shows the path relative to the storage root.
        assertTrue(StartWalker.texts(a).contains("DCIM/aniversario.avi"));
        // Clicking the second row must start the local player with that video's title and full
        // path.
        a.recyclerView.getChildAt(1).findViewById(R.id.settings_guide_fix_item_wrapper_default).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("local", play.getStringExtra("player_type"));
        assertEquals("Aniversário", play.getStringExtra("video_name"));
        assertEquals("/storage/emulated/0/DCIM/aniversario.avi", play.getStringExtra("video_url"));

        Robolectric.setupContentProvider(Videos.class, "telmedor.test.picker");
        // Browse starts a picker for a result. Returning RESULT_OK with a content Uri must start
        // playback of that Uri string.
        a.findViewById(R.id.browse_btn).performClick();
        Uri picked = Uri.parse("content://telmedor.test.picker/video/7");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), shadowOf(a).getNextStartedActivity().getStringExtra("video_url"));
    }
}
