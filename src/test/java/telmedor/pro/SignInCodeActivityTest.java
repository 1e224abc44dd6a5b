/*
 * Signs in through an activation code. enter opens SignInCodeActivity, types the code, presses the
 * button and waits for a toast. Code 246810 signs in demo as a one_ui login and opens VUIActivity.
 * 999999 gets the "Nenhum dispositivo encontrado." toast, and 135790 gets the general error and
 * leaves the screen open with nothing started.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.ui.VUIActivity;

/** Sign-in by activation code: the backend names the account, the panel signs it in. */
@RunWith(RobolectricTestRunner.class)
public class SignInCodeActivityTest {
    private final StartWalker walker = new StartWalker();

    @Before
    public void start() throws Exception {
        walker.startServers("");
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    /**
     * Every call builds a new activity, so the second enter in a test works on a new screen.
     */
    private SignInCodeActivity enter(String code) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInCodeActivity.class).putExtra("from", "");
        SignInCodeActivity screen = Robolectric.buildActivity(SignInCodeActivity.class, intent).setup().get();
        screen.codeInput.setText(code);
        screen.findViewById(R.id.btn_dns_select).performClick();
        // Returns when any toast exists or after 10 s. A toast left over from earlier would end
        // the wait at once.
        StartWalker.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        return screen;
    }

    @Test
    public void aCodeSignsInItsAccountAndOpensTheHome() throws Exception {
        SignInCodeActivity screen = enter("246810");
        // This toast is read by its text, while the unknown-code toast below is read through its
        // TextView.
        assertEquals("Login realizado com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals(VUIActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppHelper saved = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        assertEquals("demo", saved.getUsername());
        assertEquals("one_ui", saved.getLoginType());
    }

    @Test
    public void anUnknownCodeOrTheCodeOfAnExpiredAccountIsRefused() throws Exception {
        SignInCodeActivity screen = enter("999999");
        assertEquals("Nenhum dispositivo encontrado.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Clears the first toast so the next enter waits for the answer to its own code.
        ShadowToast.reset();
        screen = enter("135790");
        assertEquals("Ocorreu um erro. Tente novamente.", ShadowToast.getTextOfLatestToast());
        // The refused code leaves this second screen open and starts no activity.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
