/*
 * Restores the tracked video after a player error. If the player is not ready, it runs the
 * player's init action instead. Otherwise, when the tracker has a video id and its error code
 * equals 3, it loads or cues that video at the recorded second, then resets the code to 0.
 */
package youtube.player;

import app.connectivity.listeners.PlayerStateTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import youtube.util.PlayerUtils;

import youtube.core.YouTubePlayer;

public final class CueAction {
    public final FileDownloader player;

    public CueAction(FileDownloader fileDownloader) {
        this.player = fileDownloader;
    }

    public final void runCue() {
        FileDownloader fileDownloader = this.player;
        if (!fileDownloader.youTubePlayerReady) {
            ((Function0) fileDownloader.initAction).invoke();
            return;
        }
        PlayerStateTracker playerStateTracker = fileDownloader.playerStateTracker;
        YouTubePlayer youtubePlayer$core_release = fileDownloader.getWebViewYouTubePlayer$core_release().getYoutubePlayer$core_release();
        playerStateTracker.getClass();
        Intrinsics.checkNotNullParameter(youtubePlayer$core_release, "youTubePlayer");
        String str = playerStateTracker.videoId;
        // With no video id there is nothing to restore, and the error code is left unchanged.
        if (str == null) {
            return;
        }
        boolean z = playerStateTracker.buffering;
        // While buffering, PlayerUtils.loadOrCueVideo decides using the tracker's ready flag; when
        // not buffering, the video is only cued, through the bridge, at the same second.
        if (z && playerStateTracker.errorCode == 3) {
            PlayerUtils.loadOrCueVideo(youtubePlayer$core_release, playerStateTracker.ready, str, playerStateTracker.currentSecond);
        } else if (!z && playerStateTracker.errorCode == 3) {
            float f = playerStateTracker.currentSecond;
            JavascriptBridge javascriptBridge = (JavascriptBridge) youtubePlayer$core_release;
            javascriptBridge.callFunction(javascriptBridge.webView, "cueVideo", str, Float.valueOf(f));
        }
        playerStateTracker.errorCode = 0;
    }
}
