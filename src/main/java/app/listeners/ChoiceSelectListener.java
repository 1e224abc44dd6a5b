/*
 * Stores the index of the tapped dialog choice in the first slot of a shared one-element array, so
 * code holding the same array can read the choice later.
 */
package app.listeners;

import android.content.DialogInterface;

public final class ChoiceSelectListener implements DialogInterface.OnClickListener {

    public final int[] selected;

    public ChoiceSelectListener(int[] selected) {
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selected[0] = i;
    }
}
