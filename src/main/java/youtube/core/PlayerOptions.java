package youtube.core;

/**
 * The embedded player's options; the defaults (the web player's own controls) are used.
 */
public final class PlayerOptions {

    public PlayerOptions() {
    }
}
