package progress;

import android.view.View;
import android.widget.ProgressBar;

import splash.ChunkInfo;

/**
 * Shows the splash progress bar when loading is still running after the delay it was posted
 * with. kind 8 is the only one used.
 */
public final class DelayedRunnable implements Runnable {

    public final ChunkInfo controller;
    public final ProgressBar progressBar;
    public final int kind;

    public DelayedRunnable(ChunkInfo controller, ProgressBar progressBar, int kind) {
        this.controller = controller;
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (progressBar != null && !controller.finished.get()) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
