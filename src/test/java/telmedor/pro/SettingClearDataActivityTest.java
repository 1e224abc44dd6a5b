/*
 * Fills the recent live and movie lists in DatabaseHelper, then taps one clear option on
 * SettingClearDataActivity. It checks that only the live list is emptied and that a toast names
 * the option. The tap helper finds options by title among the laid-out holders.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SimpleHolder;
import app.data.DatabaseHelper;
import app.model.Channel;
import app.model.MovieItem;
import app.prefs.AppHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telmedor.pro.activity.SettingClearDataActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingClearDataActivityTest {

    /** Lays the option grid out and taps the option with the given title. */
    static void tapOption(SettingClearDataActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The grid is measured and laid out at 1000 × 3000 px by hand, because
        // findViewHolderForAdapterPosition returns holders only for rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            SimpleHolder holder = (SimpleHolder) list.findViewHolderForAdapterPosition(i);
            if (holder.titleView.getText().toString().equals(title)) {
                holder.container.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    @Test
    public void clearingRecentChannelsEmptiesThatListOnly() {
        Application app = RuntimeEnvironment.getApplication();
        new AppHelper(app, 15).setLoginType("stream");
        DatabaseHelper db = new DatabaseHelper(app);
        db.addRecentLive("recent_live", new Channel("Canal 1", "101", "http://img/1.png", "1"), 20);
        db.addRecentLive("recent_live", new Channel("Canal 2", "102", "http://img/2.png", "1"), 20);
        db.addRecentMovie("recent_movie", new MovieItem("Filme", "201", "http://img/f.png", "7", ""), 20);
        // Both channels were added under recent_live, so the list starts at 2.
        assertEquals(2, db.getLiveStreams("recent_live", true).size());

        SettingClearDataActivity screen = Robolectric.buildActivity(SettingClearDataActivity.class).setup().get();
        tapOption(screen, "Limpar canais recentes");
        // The clear is expected to finish within 600 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(0, db.getLiveStreams("recent_live", true).size());
        // The movie added under recent_movie stays, so clearing the channels leaves the other list
        // alone.
        assertEquals(1, db.getMovieStreams("recent_movie", true).size());
        // The toast carries a custom TextView that holds the option's title.
        assertEquals("Limpar canais recentes", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
