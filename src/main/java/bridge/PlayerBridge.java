package bridge;

import youtube.player.PlayerWebView;

/**
 * Relays the events of the YouTube player page to the listeners of its web view (DispatchTask
 * kind 20).
 */
public final class PlayerBridge {
    public final PlayerWebView playerView;

    public PlayerBridge(PlayerWebView playerView) {
        this.playerView = playerView;
    }
}
