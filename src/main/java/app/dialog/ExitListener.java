package app.dialog;

/**
 * Receives the action picked in the exit dialog: its index 0 to 4, or -1 for the back key.
 */
public interface ExitListener {
    void onExitOption(int option);
}
