/*
 * Inflates every file in src/main/res/layout, each resolved by name to its R.layout field, using
 * AppTheme. Failures are collected instead of stopping at the first, so one run reports every
 * broken layout.
 */
package telmedor.pro;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates with the app's theme (the views exist and take their attributes). */
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        // The relative path is resolved from the directory the test runs in, here expected to be
        // the module root.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                // The parent FrameLayout supplies layout parameters. Passing false for attaching
                // to the root keeps the inflated view from being added to it.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), false);
            } catch (Exception | Error e) {
                // Error is caught as well as Exception, so one failing layout is recorded rather
                // than ending the loop.
                failed.add(name + ": " + e);
            }
        }
        // Requires more than 100 files, so an empty or wrong directory cannot pass with no
        // failures.
        assertTrue(files.length > 100);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
