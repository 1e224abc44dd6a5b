package app.player.ui;

/**
 * A row of the track list: its label and whether it is the track in use.
 */
public final class TrackOption {

    public final String label;
    public final boolean selected;

    public TrackOption(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }
}
