package app.listeners;

import telmedor.pro.activity.ExoPlayerActivity;

/**
 * Kind 5: when an episode ends with autoplay on, the player screen goes on with the next episode.
 */
public final class DownloadItem implements Runnable {
    public final ExoPlayerActivity activity;
    public final int kind;

    public DownloadItem(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.playNextEpisode();
        }
    }
}
