package app.player.ui;

/**
 * A row of the player options list: its label and whether it is the option in use.
 */
public final class PlayerOption {

    public final String label;
    public final boolean selected;

    public PlayerOption(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }
}
