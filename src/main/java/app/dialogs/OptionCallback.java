package app.dialogs;

/**
 * Receives the option value confirmed in the grid dialog (Dialogs.showGridDialog).
 */
public interface OptionCallback {
    void onLimitChosen(int value);
}
