package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.SignInDeviceActivity;

/** The start screen's sign-in choices: each listed option opens its sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {

    private static Intent click(SelectPlayerActivity a, int title) throws InterruptedException {
        ExoPlayerActivityTest.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.rvOptions)).getChildCount() > 3, 3000);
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
        assertEquals("xtream", xtream.getStringExtra("from"));

        a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        assertEquals(SignInDeviceActivity.class.getName(), click(a, R.string.select_device_id).getComponent().getClassName());
        a = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        assertEquals(SignInCodeActivity.class.getName(), click(a, R.string.select_activation_code).getComponent().getClassName());
    }
}
