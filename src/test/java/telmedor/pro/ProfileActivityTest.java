/*
 * Writes a UserInfo through AppHelper.saveLoginData, as a sign-in would, then opens
 * ProfileActivity and checks the views it fills from that saved account. Expiry and creation times
 * are Unix seconds, which is why the expected date is built from expires times 1000.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.model.ServerInfo;
import app.model.UserInfo;
import app.prefs.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.ProfileActivity;

/** The profile shows the account the panel gave at sign-in: its expiry, state and, for a trial, the renew offer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /** Saves the panel's user_info as the sign-in screens do, then opens the profile. */
    private static ProfileActivity profile(String status, long expires, String trial) {
        UserInfo user = new UserInfo();
        user.username = "demo";
        user.password = "demo123";
        user.status = status;
        user.expDate = String.valueOf(expires);
        // Creation is set 40 days (40 × 86400 s) before the expiry. Neither test checks it.
        user.createdAt = String.valueOf(expires - 40 * 86400L);
        user.activeCons = "0";
        user.maxConnections = "1";
        user.isTrial = trial;
        new AppHelper(RuntimeEnvironment.getApplication(), 15).saveLoginData(user, new ServerInfo());
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void theAccountsExpiryAndStateAreShown() {
        // Thirty days ahead, in seconds, so the account is still running.
        long expires = System.currentTimeMillis() / 1000L + 30 * 86400L;
        ProfileActivity screen = profile("Active", expires, "0");
        // The expected text is the expiry formatted with the pt-BR pattern "dd, MMMM yyyy
        // HH:mm:ss", which gives the month name in Portuguese.
        String shown = new SimpleDateFormat("dd, MMMM yyyy HH:mm:ss", new Locale("pt", "BR")).format(new Date(expires * 1000L));
        assertEquals(shown, screen.expiryView.getText().toString());
        assertEquals("demo", screen.nameView.getText().toString());
        // This text is built from activeCons "0" and maxConnections "1".
        assertEquals("0 / 1", screen.connectionsView.getText().toString());
        assertEquals(View.VISIBLE, screen.activeBadge.getVisibility());
        assertEquals(View.GONE, screen.inactiveBadge.getVisibility());
        assertEquals(View.GONE, screen.renewButton.getVisibility());
    }

    @Test
    public void anExpiredTrialShowsItsStateAndTheRenewOffer() {
        // The expiry is one hour ago and the trial flag is "1". The inactive badge is expected to
        // show the status string as given, and the renew button and label to appear.
        ProfileActivity screen = profile("Expired", System.currentTimeMillis() / 1000L - 3600L, "1");
        assertEquals(View.GONE, screen.activeBadge.getVisibility());
        assertEquals("Expired", screen.inactiveBadge.getText().toString());
        assertEquals(View.VISIBLE, screen.renewButton.getVisibility());
        assertEquals(View.VISIBLE, screen.renewLabel.getVisibility());
    }
}
