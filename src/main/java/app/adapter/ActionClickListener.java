/*
 * Turns a row click into an action chosen by a fixed kind number. The actions are opening a live
 * channel by its index in a source list, forwarding a selected position, running a settings
 * command looked up by row title, or starting local video playback. Each instance captures its
 * adapter and row position once, when built. onClick then reads the adapter's current items,
 * source lists and listener objects at click time. Kind 0 and the default kind both look up the
 * clicked row's item again in the adapter's source list by matching a key field, so the index they
 * pass on refers to that list rather than to the displayed position.
 */
package app.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.CallbackAdapter;
import app.listeners.CatchUpLiveItemListener;
import app.listeners.ConstantRunnable;
import app.listeners.DataTask;
import app.listeners.PermissionResultHandler;
import app.listeners.SettingRowAction;
import app.model.Channel;
import app.model.LocalVideo;
import app.model.SettingItem;
import app.text.OrientationUtils;
import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.SettingActivity;

/**
 * Row click handler for several adapters; kind decides which type owner must be. Kinds 0 and
 * default expect a MultiTypeAdapter, 1 a RowAdapter, and 2 a SettingsAdapter.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 fall through to the local video
     * branch.
     */
    public final int kind;
    /**
     * Adapter position captured when the listener is built; it is not refreshed later, so on click
     * it indexes whatever item sits at that position then.
     */
    public final int position;
    public final RecyclerView.Adapter owner;

    public ActionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    /**
     * Always uses kind 2. The SettingItem argument is not stored; the title is read back from the
     * listener's source list on click.
     */
    public ActionClickListener(SettingsAdapter settingsAdapter, SettingItem settingsItem, int position) {
        this.kind = 2;
        this.owner = settingsAdapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter owner = this.owner;
        switch (kind) {
            case 0:
                CatchUpLiveItemListener catchUpLiveItemListener = (CatchUpLiveItemListener) ((MultiTypeAdapter) owner).handler;
                // The streamId of the displayed item is the key used to find the same channel in
                // the source list; a null streamId throws in equals below.
                String channelId = ((Channel) ((MultiTypeAdapter) owner).items.get(position)).streamId;
                List list = (List) ((MultiTypeAdapter) owner).source;
                // Stays -1 when no source entry matches, and -1 is passed on unchanged. Example: a
                // displayed channel with streamId "7" that sits at source index 3 yields
                // openItem(3), even if it shows at position 0 of a shorter displayed list.
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (channelId.equals(((Channel) list.get(i)).streamId)) {
                        index = i;
                        break;
                    }
                }
                // Passes the source index, not the adapter position.
                catchUpLiveItemListener.openItem(index);
                return;
            case 1:
                RowAdapter sourceRequest = (RowAdapter) owner;
                CallbackAdapter callbackAdapter = (CallbackAdapter) sourceRequest.listener;
                // Without a listener the click is ignored.
                if (callbackAdapter != null) {
                    Channel channel = (Channel) ((List) sourceRequest.items).get(position);
                    callbackAdapter.onPositionSelected(position);
                    return;
                }
                return;
            case 2:
                // The settings listener carries both the activity (target) and the full settings
                // list (source) that the position indexes.
                DataTask dataTask = ((SettingsAdapter) owner).listener;
                SettingActivity settingActivity = (SettingActivity) dataTask.target;
                ArrayList arrayList = (ArrayList) dataTask.source;
                String title = ((SettingItem) arrayList.get(position)).title;
                // A row with no title does nothing.
                if (title != null) {
                    // Share, report and the chat-link row are matched first by their localized
                    // titles, so every comparison follows the current resource strings.
                    if (title.equals(settingActivity.getResources().getString(R.string.menu_share))) {
                        Intent shareIntent = new Intent();
                        // The shared text is the share_text resource, a space, then the stored
                        // share link.
                        String link = settingActivity.settingsStore.getShareLink();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.TEXT", settingActivity.getText(R.string.share_text) + " " + link);
                        shareIntent.setType("text/plain");
                        settingActivity.startActivity(Intent.createChooser(shareIntent, settingActivity.getResources().getText(R.string.menu_share)));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(R.string.label_report))) {
                        Intent reportIntent = new Intent("android.intent.action.VIEW");
                        // The report URL is the activity's serverUrl followed by a fixed label and
                        // the device androidId, opened with a VIEW intent.
                        reportIntent.setData(Uri.parse(settingActivity.serverUrl + " Meu Id: " + settingActivity.androidId));
                        settingActivity.startActivity(reportIntent);
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(R.string.menu_telegram))) {
                        Intent telegramIntent = new Intent("android.intent.action.VIEW");
                        // Builds the URL from the app_telegram preference (an empty string when
                        // absent), then a label, then the androidId.
                        telegramIntent.setData(Uri.parse(OrientationUtils.concat(((SharedPreferences) settingActivity.settingsStore.prefs).getString("app_telegram", ""),
                                "Meu ID: ").append(settingActivity.androidId).toString()));
                        settingActivity.startActivity(telegramIntent);
                        return;
                    }
                    // Every other title maps to a runnable; most run a SettingRowAction whose int
                    // selects the activity command, and the clear-cache title maps to
                    // ConstantRunnable(0). The map is rebuilt on each click from the current
                    // resource strings, and if two resources resolve to the same text the later
                    // put replaces the earlier.
                    HashMap hashMap = new HashMap();
                    hashMap.put(settingActivity.getResources().getString(R.string.label_user_name_tv), new SettingRowAction(settingActivity, 11));
                    hashMap.put(settingActivity.getResources().getString(R.string.label_movie_category), new SettingRowAction(settingActivity, 2));
                    hashMap.put(settingActivity.getResources().getString(R.string.label_tv_category), new SettingRowAction(settingActivity, 3));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_series), new SettingRowAction(settingActivity, 4));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_vpn), new SettingRowAction(settingActivity, 5));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_edit), new SettingRowAction(settingActivity, 6));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_move), new SettingRowAction(settingActivity, 7));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_rename), new SettingRowAction(settingActivity, 8));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_auto_load), new SettingRowAction(settingActivity, 9));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_advanced), new SettingRowAction(settingActivity, 10));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_license), new SettingRowAction(settingActivity, 12));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_playlist), new SettingRowAction(settingActivity, 13));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_language), new SettingRowAction(settingActivity, 14));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_theme), new SettingRowAction(settingActivity, 15));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_webview_mode), new SettingRowAction(settingActivity, 16));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_playlist_delete), new SettingRowAction(settingActivity, 17));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_app_update), new SettingRowAction(settingActivity, 0));
                    hashMap.put(settingActivity.getResources().getString(R.string.label_app_exit), new SettingRowAction(settingActivity, 1));
                    hashMap.put(settingActivity.getResources().getString(R.string.menu_app_clear_cache), new ConstantRunnable(0));
                    // Titles absent from the map fall through without any action.
                    Runnable runnable = (Runnable) hashMap.get(title);
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The default branch treats the adapter's callback as the permission handler that
                // owns the LocalStorageActivity.
                PermissionResultHandler permissionResultHandler = (PermissionResultHandler) ((MultiTypeAdapter) owner).callback;
                String videoUrl = ((LocalVideo) ((MultiTypeAdapter) owner).items.get(position)).path;
                List videoList = (List) ((MultiTypeAdapter) owner).source;
                // Found by matching the clicked video's path in the adapter source; stays -1 if
                // nothing matches.
                int videoIndex = -1;
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoUrl.equals(((LocalVideo) videoList.get(i)).path)) {
                        videoIndex = i;
                        break;
                    }
                }
                LocalStorageActivity localStorageActivity = permissionResultHandler.activity;
                Intent playerIntent = new Intent(localStorageActivity, ExoPlayerActivity.class);
                playerIntent.putExtra("player_type", "local");
                // The index found in the adapter source is applied to the activity's own items
                // list, so the two lists are expected to hold the same order.
                playerIntent.putExtra("video_name", ((LocalVideo) localStorageActivity.items.get(videoIndex)).name);
                playerIntent.putExtra("video_url", ((LocalVideo) localStorageActivity.items.get(videoIndex)).path);
                localStorageActivity.startActivity(playerIntent);
                return;
        }
    }
}
