package telmedor.pro;

import android.app.Activity;
import android.provider.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in its host, Robolectric, with the stand-in servers, and prints
 * each screen that it reaches with its texts; the last one is also saved as target/start-screen.png.
 * Options (system properties): start.account=user:password saves that panel account first;
 * start.theme=N makes the stand-in backend hand out home theme N ("is_theme" 0 to 8); start.device sets the
 * device id (default: the stand-in's device "standin-device").
 * Not a test: Surefire only runs it when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StartWalker walker = new StartWalker();
        try {
            walker.startServers(System.getProperty("start.theme", ""));
            // This device's id, as the stand-in backend knows it (start.device), for the device sign-in.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                    System.getProperty("start.device", "standin-device"));
            String account = System.getProperty("start.account", "");
            if (!account.isEmpty()) System.out.println("== panel sign-in of " + account.split(":")[0] + ": " + walker.saveAccount(account));
            Activity last = walker.walk(Long.getLong("start.quiet", 15000L), 12);
            for (Activity screen : walker.screens) {
                System.out.println("== " + screen.getClass().getName());
                for (String text : StartWalker.texts(screen)) System.out.println("   " + text);
            }
            File png = StartWalker.screenshot(last, new File("target/start-screen.png"));
            System.out.println("== screenshot of " + last.getClass().getSimpleName() + ": " + png.getPath());
        } finally {
            walker.stop();
        }
    }
}
