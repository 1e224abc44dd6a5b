/*
 * Signs in through the panel form against StartWalker's local servers, which are started before
 * each test and stopped after it. signIn fills the four inputs and presses the sign-in button,
 * then runs the looper and the app's threads until a toast appears. demo/demo123 is saved as a
 * one_ui login and opens VUIActivity. Expired, disabled or wrongly typed accounts show the error
 * toast, leave the form open and store nothing. The third test flips the password toggle and
 * compares its pictures.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.ui.VUIActivity;

/** The panel sign-in form: a good account is saved and the home opens; refused accounts keep the form. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Owns the servers for a single test. Each test class makes its own instance.
     */
    private final StartWalker walker = new StartWalker();

    @Before
    public void start() throws Exception {
        // An empty theme uses the stubs/data files as they are, with no copy.
        walker.startServers("");
    }

    @After
    public void stopServers() {
        walker.stop();
    }

    /** Opens the form as the device sign-in opens it. */
    private static SignInActivity form() {
        // The "from" extra is given as an empty string, as in the other sign-in tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("from", "");
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    /** Opens the form, types the account and presses the sign-in button. */
    private SignInActivity signIn(String user, String password) throws Exception {
        SignInActivity screen = form();
        // The first input takes a list name; the account goes in the second and third inputs.
        screen.firstInput.setText("Minha lista");
        screen.secondInput.setText(user);
        screen.thirdInput.setText(password);
        // The fourth input takes the base URL of the panel that the sign-in contacts.
        screen.fourthInput.setText(walker.servers.panelUrl);
        screen.findViewById(R.id.btn_dns_select).performClick();
        // The sign-in finishes off the main thread, so the test waits up to 10 s of looper rounds
        // for any toast. If none comes, the screen is still returned and toast() then throws a
        // NullPointerException.
        StartWalker.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        return screen;
    }

    private static String toast() {
        // This toast's view is a TextView, so its text is read from that view.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void aPanelAccountIsSavedAndTheHomeOpens() throws Exception {
        SignInActivity screen = signIn("demo", "demo123");
        assertEquals("Login realizado com sucesso", toast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VUIActivity.class.getName(), next.getComponent().getClassName());
        AppHelper saved = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        assertEquals("demo", saved.getUsername());
        assertEquals("demo123", saved.getPassword());
        assertEquals("one_ui", saved.getLoginType());
        // buildUrl joins the saved panel URL and the given path with a slash.
        assertEquals(walker.servers.panelUrl + "/player_api.php", saved.buildUrl("player_api.php"));
        assertTrue(((SharedPreferences) saved.prefs).getBoolean("islogged", false));
    }

    @Test
    public void expiredDisabledOrWrongAccountsAreRefusedAndTheFormStays() throws Exception {
        // Each pair is an account that the panel refuses, tried one after another on a new form.
        for (String[] account : new String[][] {{"expirado", "expirado123"}, {"bloqueado", "bloqueado123"}, {"demo", "errada"}}) {
            // Without this reset, the previous round's toast would already be present and signIn
            // would return before this account's answer came.
            ShadowToast.reset();
            SignInActivity screen = signIn(account[0], account[1]);
            // The account name serves as the failure message, so a failure shows which case broke.
            assertEquals(account[0], "Ocorreu um erro. Tente novamente.", toast());
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        AppHelper saved = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        // After all three refusals, not even a username is stored.
        assertFalse(((SharedPreferences) saved.prefs).contains("username"));
        assertFalse(((SharedPreferences) saved.prefs).getBoolean("islogged", false));
    }

    @Test
    public void thePasswordToggleShowsAndHidesThePasswordAndItsPictureChanges() throws Exception {
        SignInActivity screen = form();
        ImageView toggle = screen.findViewById(R.id.xui_passtoggle);
        // picture reads the raw resource bytes behind the drawable, so the hidden and shown icons
        // are compared by file and not by view state.
        byte[] hidden = StartWalker.picture(toggle);
        toggle.performClick();
        assertTrue(screen.thirdInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        byte[] shown = StartWalker.picture(toggle);
        assertFalse(Arrays.equals(hidden, shown));
        toggle.performClick();
        assertTrue(screen.thirdInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The second click turns the password back to masked and changes the picture again.
        assertFalse(Arrays.equals(shown, StartWalker.picture(toggle)));
    }
}
