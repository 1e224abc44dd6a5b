/*
 * Handles two clicks on the EPG screen. Kind 0 closes the activity. Any other kind copies the
 * activity's items into the shared AppConfig.channels list, stores the current selection in
 * AppConfig.currentIndex and opens the live player. Nothing happens when the activity has no
 * items.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import telmedor.pro.activity.EPGTwoActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import app.config.AppConfig;

public final class EpgPlayClickListener implements View.OnClickListener {
    public final int kind;
    public final EPGTwoActivity activity;

    public EpgPlayClickListener(EPGTwoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                EPGTwoActivity epgActivity = activity;
                if(!epgActivity.items.isEmpty()) {
                    AppConfig.currentIndex = epgActivity.selection;

                    ArrayList list = AppConfig.channels;
                    if(!list.isEmpty()) {
                        // Clearing first makes channels hold exactly this screen's items instead
                        // of appending them to a previous list.
                        list.clear();
                    }

                    list.addAll(epgActivity.items);

                    Intent intent = new Intent(epgActivity, ExoPlayerLiveActivity.class);
                    epgActivity.startActivity(intent);
                }

                return;
        }
    }
}
