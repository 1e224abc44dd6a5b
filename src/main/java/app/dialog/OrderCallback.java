package app.dialog;

/**
 * Told when the sort order chosen in Dialogs.showOrderTypeDialog has been saved, so the list reloads.
 */
public interface OrderCallback {
    void onRefresh();
}
