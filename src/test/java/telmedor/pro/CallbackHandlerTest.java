/*
 * Robolectric tests of stored-value sealing. A sealed value differs from its plain text and from a
 * second sealing of the same text, yet a new handler on the same application opens it. Sign-in
 * passwords are stored sealed and read back plain, and text that was never sealed opens to the
 * string "null".
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.SharedPreferences;

import app.listeners.CallbackHandler;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.prefs.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The encryption of stored values: decrypt() seals a value for storage and encrypt() opens it. */
@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {

    @Test
    public void aSealedValueOpensWithTheSameKeyInANewHandler() {
        Application app = RuntimeEnvironment.getApplication();
        String sealed = new CallbackHandler(app).decrypt("demo123 çã");
        assertNotEquals("demo123 çã", sealed);
        // Two sealings of the same text differ, so sealed strings can never be compared for
        // equality; only the opened text can.
        assertNotEquals(sealed, new CallbackHandler(app).decrypt("demo123 çã"));
        assertEquals("demo123 çã", new CallbackHandler(app).encrypt(sealed));
    }

    @Test
    public void theSignInIsStoredSealedAndReadBackPlain() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.username = "demo";
        user.password = "demo123";
        new AppHelper(app, 15).saveLoginData(user, new ServerInfo());
        // A fresh AppHelper reads the values back, so they come from storage rather than from
        // fields of the instance that saved them.
        AppHelper prefs = new AppHelper(app, 15);
        assertNotEquals("demo123", ((SharedPreferences) prefs.prefs).getString("password", ""));
        assertEquals("demo", prefs.getUsername());
        assertEquals("demo123", prefs.getPassword());
    }

    @Test
    public void aValueThatWasNeverSealedReadsAsNull() {
        // The result is the four-letter string "null", not a Java null, so callers must compare
        // with that string.
        assertEquals("null", new CallbackHandler(RuntimeEnvironment.getApplication()).encrypt("texto simples"));
    }
}
