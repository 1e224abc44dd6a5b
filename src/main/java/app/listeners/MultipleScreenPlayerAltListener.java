/*
 * Drives the second pane of the multi-screen activity from player events, working directly on the
 * activity's public views and counters. When the player becomes ready, the pane is shown and its
 * spinner is hidden. While it buffers, the spinner is shown. Errors are retried on a delay until
 * the shared counter runs out, and then the player is released and the error layout replaces the
 * pane.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;

import telmedor.pro.R;
import telmedor.pro.activity.MultipleScreenActivity;

/**
 * Same flow as MultipleScreenPlayerListener but for the second screen: screen_title_2, screen_frame_2,
 * playerView1, progressBar1, errorLayout1, player1 and retryCount1.
 */
public final class MultipleScreenPlayerAltListener implements Player.Listener {
    public final telmedor.pro.activity.MultipleScreenActivity activity;

    public MultipleScreenPlayerAltListener(telmedor.pro.activity.MultipleScreenActivity activity) {
        this.activity = activity;
    }

		@Override
		public void onPlaybackStateChanged(int state) {
			// A local copy of the field keeps the repeated view lookups short.
			MultipleScreenActivity activity = this.activity;
			if (state == Player.STATE_READY) {
				activity.findViewById(R.id.screen_title_2).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.screen_frame_2).setVisibility(View.VISIBLE);
                activity.playerView1.setVisibility(View.VISIBLE);
			}
			if (state == Player.STATE_READY) {
				activity.progressBar1.setVisibility(View.GONE);
				// A successful start resets the counter, so a later failure gets the full retry
				// budget again.
				activity.retryCount1 = 1;
			} else if (state == Player.STATE_BUFFERING) {
				activity.progressBar1.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPlayerError(@androidx.annotation.NonNull androidx.media3.common.PlaybackException error) {
			MultipleScreenActivity activity = this.activity;
			// No retry or UI change is made once the activity is closing.
			if (activity.isFinishing()) return;
			// Starting from 1, errors raise the counter to 2, 3, 4 and 5 with toasts "2/5" to
			// "5/5". The error after that reaches the give-up path, so there are four delayed
			// retries per cycle.
			if (activity.retryCount1 < 5) {
				activity.retryCount1++;
				Toast.makeText(activity,
						activity.getString(R.string.txtNetError) + activity.retryCount1 + "/5 ",
						Toast.LENGTH_SHORT).show();
				ActionRunnable r = new ActionRunnable(this, 6);
				// ActionRunnable code 6 runs on the main thread after 600 ms, separate from code 5
				// used by the first pane's listener.
				new Handler(Looper.getMainLooper()).postDelayed(r, 600);
				return;
			}
			// The counter is reset before giving up, so a manual reload starts a fresh cycle.
			activity.retryCount1 = 1;
			MultipleScreenActivity.releasePlayer(activity.player1);
			activity.progressBar1.setVisibility(View.GONE);
			activity.errorLayout1.setVisibility(View.VISIBLE);
			// The title becomes INVISIBLE, keeping its space, while the frame is GONE and
			// collapses.
			activity.findViewById(R.id.screen_title_2).setVisibility(android.view.View.INVISIBLE);
            activity.findViewById(R.id.screen_frame_2).setVisibility(android.view.View.GONE);
			Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
