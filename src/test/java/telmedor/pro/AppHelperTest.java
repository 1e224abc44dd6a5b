/*
 * Checks how AppHelper turns a saved server into request addresses. The saved protocol selects its
 * matching port, and an empty port falls back to 80 or 443. With no saved server, the address
 * comes from the telmedor.tvbackend system property, which the After hook clears so it cannot
 * reach other tests.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import app.model.ServerInfo;
import app.model.UserInfo;
import app.prefs.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The panel address that every request after sign-in is built from: the saved server_info of the account. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @After
    public void clearSetting() {
        System.clearProperty("telmedor.tvbackend");
    }

    /**
     * Saves a server with only host, protocol and both ports set, paired with an empty user, and
     * returns the same helper for the assertions.
     */
    private static AppHelper saved(String protocol, String port, String httpsPort) {
        ServerInfo server = new ServerInfo();
        server.url = "painel.example";
        server.serverProtocol = protocol;
        server.port = port;
        server.httpsPort = httpsPort;
        AppHelper prefs = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        prefs.saveLoginData(new UserInfo(), server);
        return prefs;
    }

    @Test
    public void theProtocolPicksItsPortAndAMissingPortTakesTheProtocolsDefault() {
        assertEquals("http://painel.example:8080/player_api.php", saved("http", "8080", "8443").buildUrl("player_api.php"));
        assertEquals("https://painel.example:8443/player_api.php", saved("https", "8080", "8443").buildUrl("player_api.php"));
        // https with an empty httpsPort gives 443, and the http port 8080 is ignored.
        assertEquals("https://painel.example:443", saved("https", "8080", "").getServerUrl());
        assertEquals("http://painel.example:80", saved("http", "", "8443").getServerUrl());
    }

    @Test
    public void withoutASavedServerTheTvBackendIsUsed() {
        System.setProperty("telmedor.tvbackend", "http://127.0.0.1:9/");
        AppHelper prefs = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        // buildUrl appends the endpoint to the property value as given, trailing slash included,
        // while getServerUrl drops that slash.
        assertEquals("http://127.0.0.1:9/player_api.php", prefs.buildUrl("player_api.php"));
        assertEquals("http://127.0.0.1:9", prefs.getServerUrl());
    }
}
