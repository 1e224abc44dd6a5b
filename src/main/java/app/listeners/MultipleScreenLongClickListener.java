/*
 * On a long click, opens the selection menu for one of four screen slots. The action number picks
 * which slot's items, title, selected entry and view are handed to showSelectionMenu: 0 to 2 pick
 * the first three slots and any other value picks the fourth. The cases differ only in which
 * slot's fields and which pair of fixed integers they pass.
 */
package app.listeners;

import telmedor.pro.activity.MultipleScreenActivity;

public final class MultipleScreenLongClickListener implements android.view.View.OnLongClickListener {
    public final int action;
    public final MultipleScreenActivity activity;

    public MultipleScreenLongClickListener(MultipleScreenActivity multiplescreenactivity, int i) {
        action = i;
        activity = multiplescreenactivity;
    }

    public final boolean onLongClick(android.view.View view) {
        MultipleScreenActivity multiplescreenactivity;
        switch (action) {
        case 0: // '\0'
            multiplescreenactivity = activity;
            multiplescreenactivity.showSelectionMenu(multiplescreenactivity.firstItems, multiplescreenactivity.firstTitle, multiplescreenactivity.firstSelected, 2131429501, 2131428750, multiplescreenactivity.firstView);
            break;

        case 1: // '\001'
            multiplescreenactivity = activity;
            multiplescreenactivity.showSelectionMenu(multiplescreenactivity.secondItems, multiplescreenactivity.secondTitle, multiplescreenactivity.secondSelected, 2131429503, 2131428754, multiplescreenactivity.secondView);
            break;

        case 2: // '\002'
            multiplescreenactivity = activity;
            multiplescreenactivity.showSelectionMenu(multiplescreenactivity.thirdItems, multiplescreenactivity.thirdTitle, multiplescreenactivity.thirdSelected, 2131429502, 2131428751, multiplescreenactivity.thirdView);
            break;

        default:
            multiplescreenactivity = activity;
            multiplescreenactivity.showSelectionMenu(multiplescreenactivity.fourthItems, multiplescreenactivity.fourthTitle, multiplescreenactivity.fourthSelected, 2131429500, 2131428748, multiplescreenactivity.fourthView);
            break;
        }
        // Returning true marks the long press as consumed, so the view does not also perform a
        // regular click for the same press.
        return true;
    }
}
