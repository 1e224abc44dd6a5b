package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.GenericListAdapter;
import app.dialogs.OptionCallback;

/**
 * Confirm button of the grid dialog (Dialogs.showGridDialog): hands the option value highlighted
 * in the dialog's list to the listener, or the preselected value when the list is not found.
 */
public final class GridItemClickListener implements View.OnClickListener {

    /** The dialog's RecyclerView. */
    private static final int LIST_ID = 2131428896;

    public final Context context;
    public final ArrayList groups;
    public final int mode;
    public final OptionCallback listener;

    public GridItemClickListener(Context context, ArrayList groups, int mode, OptionCallback listener) {
        this.context = context;
        this.groups = groups;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int value = mode;
        if (Dialogs.currentDialog != null) {
            View list = Dialogs.currentDialog.findViewById(LIST_ID);
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof GenericListAdapter) {
                value = ((GenericListAdapter) ((RecyclerView) list).getAdapter()).selectedPosition;
            }
        }
        Dialogs.dismissDialog();
        if (listener != null) {
            listener.onLimitChosen(value);
        }
    }
}
