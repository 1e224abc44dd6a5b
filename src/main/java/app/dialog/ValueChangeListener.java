package app.dialog;

/**
 * Receives the value chosen in an options dialog.
 */
public interface ValueChangeListener {
    void onValueChanged(int newValue);
}
