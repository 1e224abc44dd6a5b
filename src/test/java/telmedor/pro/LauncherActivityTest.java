package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.activity.SignInDeviceActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final StartWalker walker = new StartWalker();

    @After
    public void stopServers() {
        walker.stop();
    }

    @Test
    public void withoutASavedAccountTheSplashRoutesToDeviceSignIn() throws Exception {
        walker.startServers("");
        walker.walk(10000, 3);
        assertTrue(walker.screens.get(0) instanceof LauncherActivity);
        assertEquals(SignInDeviceActivity.class, walker.screens.get(walker.screens.size() - 1).getClass());
    }
}
