package app.model;

/**
 * A choice in a settings dialog: the stored value and its label.
 */
public final class Option {
    public final int value;
    public final String label;

    public Option(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
