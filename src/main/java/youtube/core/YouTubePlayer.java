package youtube.core;

/**
 * The embedded YouTube player as the player's listeners receive it; commands go through
 * youtube.player.JavascriptBridge, its implementation.
 */
public interface YouTubePlayer {
}
