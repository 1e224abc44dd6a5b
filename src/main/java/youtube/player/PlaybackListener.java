/*
 * Player listener whose behavior is set by the mode passed in. Mode 1 acts only in onReady and
 * mode 0 only in onStateChange; every other case falls back to the base listener. Both act on the
 * same FileDownloader: one marks it ready, the other pauses playback when it may not continue.
 */
package youtube.player;

import com.google.protobuf.Q_2;

import kotlin.NoWhenBranchMatchedException;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import youtube.core.YouTubePlayer;
import youtube.player.listeners.AbstractPlayerListener;

public final class PlaybackListener extends AbstractPlayerListener {
    public final int mode;
    public final FileDownloader player;

    public PlaybackListener(FileDownloader fileDownloader, int i) {
        super();
        this.mode = i;
        this.player = fileDownloader;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                FileDownloader fileDownloader = this.player;
                // Marks the player ready, so later calls to CueAction.runCue go to the video
                // instead of the init action.
                fileDownloader.setYouTubePlayerReady$core_release(true);
                LinkedHashSet linkedHashSet = fileDownloader.readyCallbacks;
                Iterator it = linkedHashSet.iterator();
                if (!it.hasNext()) {
                    linkedHashSet.clear();
                    ((JavascriptBridge) youTubePlayer).listeners.remove(this);
                    return;
                }
                throw new NoWhenBranchMatchedException();
            default:
                super.onReady(youTubePlayer);
                return;
        }
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, int i) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Q_2.p(i, "state");
                if (i == 4) {
                    FileDownloader fileDownloader = this.player;
                    // Pauses only when state 4 arrives, the downloader's canPlay is false and its
                    // web view has background playback off. Any other state or flag leaves
                    // playback alone.
                    if (!fileDownloader.canPlay) {
                        if (!fileDownloader.webViewYouTubePlayer.backgroundPlaybackEnabled) {
                            JavascriptBridge javascriptBridge = (JavascriptBridge) youTubePlayer;
                            javascriptBridge.callFunction(javascriptBridge.webView, "pauseVideo");
                            return;
                        }
                    }
                }
                return;
            default:
                super.onStateChange(youTubePlayer, i);
                return;
        }
    }
}
