/*
 * Records what each settings tile starts under each login type, by binding every adapter position
 * and clicking it. The login type is set through AppHelper before the screen is built. The second
 * test compares the tile sets of stream, playlist and single_stream accounts.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmedor.pro.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Clicks each tile of the settings grid as bound by its adapter; returns title -> started screen. */
    static Map<String, String> clickEveryTile(String loginType) {
        new AppHelper(RuntimeEnvironment.getApplication(), 15).setLoginType(loginType);
        // The login type is saved before setup because the tests expect the tile list to differ by
        // it.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own newly created and bound holder, so every tile is reached
            // even when the grid has not laid it out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holder.itemView.findViewById(R.id.relative3).performClick();
            // Pops the intent this click started, or null when the tile starts nothing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            String title = ((TextView) holder.itemView.findViewById(R.id.tvMediaName)).getText().toString();
            // The value is the short class name relative to the package, such as
            // ".activity.AboutUsActivity", or the intent's action when there is no component, or
            // null. Titles are the keys, so a repeated title keeps its first place in the map but
            // only its last tile's value.
            opened.put(title, next == null ? null : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction());
        }
        return opened;
    }

    @Test
    public void eachTileOpensTheScreenItNames() {
        Map<String, String> opened = clickEveryTile("stream");
        assertEquals(".activity.SettingGeneralActivity", opened.get("Geral"));
        assertEquals(".activity.SettingUIActivity", opened.get("Tema"));
        assertEquals(".activity.SettingFormatActivity", opened.get("Formato de transmissão"));
        assertEquals(".activity.SettingTimeFormatActivity", opened.get("Formato de hora"));
        assertEquals(".activity.SettingAutomationActivity", opened.get("Atualização automática"));
        assertEquals(".activity.SettingMultiScreenActivity", opened.get("Multitela"));
        assertEquals(".activity.SettingPlayerActivity", opened.get("Player"));
        assertEquals(".activity.NetworkSpeedActivity", opened.get("Teste de velocidade"));
        assertEquals(".activity.AboutUsActivity", opened.get("Sobre"));
        assertEquals(".activity.WebActivity", opened.get("Termos de uso"));
        // The Wi-Fi tile starts a system settings action, not an app screen.
        assertEquals("android.settings.WIFI_SETTINGS", opened.get("Wi-Fi"));
    }

    @Test
    public void panelOnlyTilesAreLeftOutForOtherAccounts() {
        assertEquals(true, clickEveryTile("stream").containsKey("Formato de transmissão"));
        Map<String, String> playlist = clickEveryTile("playlist");
        assertEquals(false, playlist.containsKey("Formato de transmissão"));
        assertEquals(false, playlist.containsKey("Wi-Fi"));
        assertEquals(true, playlist.containsKey("Notificações"));
        assertEquals(false, clickEveryTile("single_stream").containsKey("Player"));
    }
}
