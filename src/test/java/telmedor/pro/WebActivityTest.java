/*
 * Opens WebActivity and WebActivityTeste with the same title and address extras and checks the
 * title view and the address the shadow WebView loaded. WebActivityTeste is then opened again with
 * no active network, to check its toast and its hand-off to SignInDeviceActivity.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.WebActivity;
import telmedor.pro.activity.WebActivityTeste;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Both screens read the address from web_url and the title from page_title, so one intent
     * builder serves every case.
     */
    static Intent page(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("web_url", "https://portal.example/terms").putExtra("page_title", "Termos");
    }

    @Test
    public void thePageScreenShowsItsTitleAndLoadsItsAddress() {
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, page(WebActivity.class)).setup().get();
        assertEquals("Termos", ((TextView) screen.findViewById(R.id.web_page_title)).getText().toString());
        assertEquals("https://portal.example/terms", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void theUpdatePageLoadsOnlineAndGoesToSignInOffline() {
        WebActivityTeste online = Robolectric.buildActivity(WebActivityTeste.class, page(WebActivityTeste.class)).setup().get();
        assertEquals("Termos", ((TextView) online.findViewById(2131429330)).getText().toString());
        assertEquals("https://portal.example/terms", shadowOf((WebView) online.findViewById(2131429507)).getLastLoadedUrl());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the next WebActivityTeste starts in the offline case.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebActivityTeste offline = Robolectric.buildActivity(WebActivityTeste.class, page(WebActivityTeste.class)).setup().get();
        assertEquals("Sem conexão com a internet. Verifique sua rede.", ShadowToast.getTextOfLatestToast());
        // The finish and the start of SignInDeviceActivity come only once the main looper's clock
        // is moved ahead three seconds, so both are checked after this idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(offline.isFinishing());
        assertEquals(SignInDeviceActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}
