package youtube.player;

import android.view.View;

import callbacks.WrappedCallback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class FullscreenDispatcher {
    public final YouTubePlayerView playerView;

    public FullscreenDispatcher(YouTubePlayerView youTubePlayerView) {
        this.playerView = youTubePlayerView;
    }

    /**
     * Forwards to every entry in the view's list, in list order; an empty list throws
     * IllegalStateException.
     */
    public final void enterFullscreen(View view, WrappedCallback callback) {
        ArrayList arrayList = this.playerView.h;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((FullscreenDispatcher) it.next()).enterFullscreen(view, callback);
            }
        } else {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
    }

    /**
     * Same forwarding and empty-list rule as enterFullscreen.
     */
    public final void exitFullscreen() {
        ArrayList arrayList = this.playerView.h;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((FullscreenDispatcher) it.next()).exitFullscreen();
            }
        } else {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
    }
}
