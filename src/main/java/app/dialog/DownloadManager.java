package app.dialog;

import android.view.View;

/**
 * The confirm button of Dialogs.showPromptDialog: closes the prompt and runs the confirmed action.
 * Kind 0 is the TV layout's button, kind 1 the touch layout's; both do the same.
 */
public final class DownloadManager implements View.OnClickListener {
    public final EventTransformer transformer;
    public final int kind;

    public DownloadManager(EventTransformer transformer, int kind) {
        this.transformer = transformer;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialogs.dismissDialog();
        transformer.deleteItem();
    }
}
