/*
 * Shows a red styled toast through ToastHelper under Robolectric and checks the toast that
 * ShadowToast recorded.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import app.utils.ToastHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void styledToastShowsTheMessage() {
        ToastHelper.showStyledToast(RuntimeEnvironment.getApplication(), ToastHelper.COLOR_RED, "Sem internet");
        Toast shown = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_SHORT, shown.getDuration());
        // The message is read from the toast's own view, cast to TextView, rather than through
        // ShadowToast's text.
        assertEquals("Sem internet", ((TextView) shown.getView()).getText().toString());
    }
}
