/*
 * Tracks the first pane's player in the multi-screen activity, showing the pane and clearing
 * isLoading when the player becomes ready. It shows the spinner while buffering and handles errors
 * through a shared retryCount. Each error below 5 increments the counter, shows a numbered toast
 * and posts ActionRunnable code 5 after 600 ms. At 5 the counter resets to 1, the player is
 * released, and the error layout is shown with the message.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;

import telmedor.pro.R;
import telmedor.pro.activity.MultipleScreenActivity;

public final class MultipleScreenPlayerListener implements Player.Listener {
    public final MultipleScreenActivity activity;

    public MultipleScreenPlayerListener(MultipleScreenActivity activity) {
        this.activity = activity;
    }

		@Override
		public void onPlaybackStateChanged(int state) {
			MultipleScreenActivity activity = this.activity;
			if (state == Player.STATE_READY) {
				activity.findViewById(R.id.screen_title_1).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.screen_frame_1).setVisibility(View.VISIBLE);
                activity.playerView.setVisibility(View.VISIBLE);
				// Only this pane's listener clears isLoading, so the activity's loading state
				// follows the first player.
				activity.isLoading = false;
			}
			if (state == Player.STATE_READY) {
				activity.progressBar.setVisibility(View.GONE);
				// Resetting on ready gives later errors a fresh budget of four retries.
				activity.retryCount = 1;
			} else if (state == Player.STATE_BUFFERING) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPlayerError(@androidx.annotation.NonNull androidx.media3.common.PlaybackException error) {
			MultipleScreenActivity activity = this.activity;
			// A finishing activity gets no retry or toast.
			if (activity.isFinishing()) return;
			if (activity.retryCount < 5) {
				activity.retryCount++;
				Toast.makeText(activity,
						activity.getString(R.string.txtNetError) + activity.retryCount + "/5 ",
						Toast.LENGTH_SHORT).show();
				// Code 5 is the retry action for this pane, and the delay runs on the main looper
				// so it can touch views.
				ActionRunnable r = new ActionRunnable(this, 5);
				new Handler(Looper.getMainLooper()).postDelayed(r, 600);
				return;
			}
			activity.retryCount = 1;
			// The player is released through the activity's static helper before its area is
			// swapped for the error layout.
			MultipleScreenActivity.releasePlayer(activity.player);
			activity.progressBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.screen_title_1).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.screen_frame_1).setVisibility(View.GONE);
			Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
