/*
 * Handles clicks on the filter screen. Code 0 closes the activity. Any other code opens the
 * order-type dialog with argument 1 and wires it to a FilterSelectionListener with code 0, so a
 * picked entry reaches FilterActivity.selectFilter.
 */
package app.listeners;

import android.view.View;

import app.dialog.Dialogs;
import telmedor.pro.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final int code;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /*noinspection SwitchIntDef*/
        switch (code) {
            case 0:
                final int i = FilterActivity.initFlag;
                activity.finish();
                break;
            default:
                final int i1 = FilterActivity.initFlag;
                Dialogs.showOrderTypeDialog(activity, 1, new FilterSelectionListener(activity, 0));
                break;
        }
    }
}
