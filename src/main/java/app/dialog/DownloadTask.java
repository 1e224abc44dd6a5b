package app.dialog;

import android.view.View;

import app.listeners.ActionCallback;

/**
 * The buttons of Dialogs.showOrderTypeDialog. Kind 0 saves the order picked with the radio buttons
 * for the dialog's mode (1 live, 2 movies, 3 series), closes the dialog and has the list reload;
 * kind 1 only closes it.
 */
public final class DownloadTask implements View.OnClickListener {
    public final int mode;
    public final ActionCallback settings;
    public final OrderCallback callback;
    public final int kind;

    public DownloadTask(int mode, ActionCallback settings, OrderCallback callback, int kind) {
        this.mode = mode;
        this.settings = settings;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialogs.dismissDialog();
        if (kind != 0) {
            return;
        }
        String key = mode == 1 ? "live_order" : mode == 2 ? "movie_order" : mode == 3 ? "series_order" : null;
        if (key != null) {
            settings.saveBoolean(key, Boolean.TRUE.equals(Dialogs.orderSelected));
        }
        callback.onRefresh();
    }
}
