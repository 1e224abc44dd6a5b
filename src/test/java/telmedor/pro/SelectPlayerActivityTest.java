/*
 * Opens the sign-in chooser and taps its options by their shown titles. It checks which screen
 * each option starts and with which "from" extra, that the QR code decodes to the device id, and
 * that the language dialog changes the app's locale. The click helper is the shared path: it waits
 * for the options list, finds a row by its title and returns the intent that row started. Each
 * option is tapped on a newly built screen.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import telmedor.pro.activity.AddPlaylistActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.SignInDeviceActivity;

/** The start screen's sign-in choices: each listed option opens its sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {

    /**
     * Waits up to 3 s for more than three rows, then scans only the rows laid out as children. The
     * first row whose label equals the string of the given resource is tapped through
     * relativeLayout_main, and the intent it started is returned, or null if it started none. A
     * title with no matching row fails the test.
     */
    private static Intent click(SelectPlayerActivity a, int title) throws InterruptedException {
        StartWalker.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.rvOptions)).getChildCount() > 3, 3000);
        RecyclerView options = a.findViewById(R.id.rvOptions);
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            if (((TextView) item.findViewById(R.id.txtbtnBefore)).getText().toString().equals(a.getString(title))) {
                item.findViewById(R.id.relativeLayout_main).performClick();
                return shadowOf(a).getNextStartedActivity();
            }
        }
        throw new AssertionError("not listed: " + a.getString(title));
    }

    @Test
    public void theXtreamDeviceAndCodeOptionsOpenTheirSignInScreens() throws Exception {
        SelectPlayerActivity a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        Intent xtream = click(a, R.string.select_xui);
        assertNotNull(xtream);
        assertEquals(SignInActivity.class.getName(), xtream.getComponent().getClassName());
        // The Xtream and stream options both start SignInActivity and differ only by this extra:
        // "xtream" here and "stream" in the next test.
        assertEquals("xtream", xtream.getStringExtra("from"));

        a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        assertEquals(SignInDeviceActivity.class.getName(), click(a, R.string.select_device_id).getComponent().getClassName());
        a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        assertEquals(SignInCodeActivity.class.getName(), click(a, R.string.select_activation_code).getComponent().getClassName());
    }

    @Test
    public void theStreamPlaylistAndLocalVideoOptionsOpenTheirScreens() throws Exception {
        SelectPlayerActivity a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        Intent stream = click(a, R.string.select_m3u);
        assertEquals(SignInActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("stream", stream.getStringExtra("from"));
        a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        assertEquals(AddPlaylistActivity.class.getName(), click(a, R.string.select_playlist).getComponent().getClassName());
        a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        assertEquals(LocalStorageActivity.class.getName(), click(a, R.string.local_sql).getComponent().getClassName());
    }

    @Test
    public void theQrCodeHoldsTheDeviceId() throws Exception {
        // The Android id is set before the screen is built, so the QR code the screen shows after
        // setup encodes it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "aparelho-qr");
        SelectPlayerActivity a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        // The QR code is read back from the pixels of the ImageView's bitmap, binarized by
        // HybridBinarizer and decoded with ZXing's QR reader.
        Bitmap qr = ((BitmapDrawable) ((android.widget.ImageView) a.findViewById(R.id.mQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("aparelho-qr", text);
    }

    @Test
    public void theLanguageOptionSetsTheChosenLanguage() throws Exception {
        // Locale.setDefault acts on the whole process, so the earlier default is restored in
        // finally for later tests, even when the assert fails.
        Locale before = Locale.getDefault();
        try {
            SelectPlayerActivity a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
            click(a, R.string.language);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Item 2 of the dialog's list is the choice expected to give Spanish, "es".
            shadowOf(dialog).clickOnItem(2);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work posted by the positive button before the
            // configuration is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("es", a.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }
}
