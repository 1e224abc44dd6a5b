/*
 * Sends taps on the playlist screen's buttons to other screens, with the integer action fixed at
 * construction picking the destination. Five actions start a screen directly and one opens a
 * choice dialog. Every other value opens the movie screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.Dialogs;

import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.MultipleScreenActivity;
import telmedor.pro.activity.NotificationsActivity;
import telmedor.pro.activity.PlaylistActivity;
import telmedor.pro.activity.SettingActivity;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity playlistActivity, int action) {
        this.action = action;
        this.activity = playlistActivity;
    }

    @Override
    public final void onClick(View view) {
        PlaylistActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.getClass();
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 1:
                activity.getClass();
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 2:
                // The choice dialog reports back through a CallbackAdapter bound to this activity
                // with action 7.
                Dialogs.showChoiceDialog(activity, new CallbackAdapter(activity, 7));
                return;
            case 3:
                activity.getClass();
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 4:
                activity.getClass();
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            case 5:
                activity.getClass();
                // The live TV and movie screens both get the extra pageType set to "playlist",
                // which none of the other destinations receive.
                Intent intent = new Intent(activity, LiveTvActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                return;
            default:
                activity.getClass();
                Intent intent2 = new Intent(activity, MovieActivity.class);
                intent2.putExtra("pageType", "playlist");
                activity.startActivity(intent2);
                return;
        }
    }
}
