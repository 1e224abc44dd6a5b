/*
 * Click listener that dismisses the Dialog held in the owner's prefs field when it is non-null and
 * showing; type 0 and every other type run the same check.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.prefs.AppHelper;

public final class DismissClickListener implements View.OnClickListener {

    public final AppHelper owner;
    public final int type;

    public DismissClickListener(AppHelper owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View viewOnClick) {
        int i = this.type;
        if (i != 0) {
            AppHelper appHelper = this.owner;
            // The field is cast to Dialog, so it must hold a Dialog or null, or this throws
            // ClassCastException.
            Dialog dialog = (Dialog) appHelper.prefs;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return;
            }
            return;
        }
        AppHelper appHelper2 = this.owner;
        Dialog dialog2 = (Dialog) appHelper2.prefs;
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
    }
}
