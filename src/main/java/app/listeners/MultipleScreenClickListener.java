/*
 * Maps one click to a layout or size choice on the multi-screen view. Actions 0 to 3 call
 * selectLayout(1) to selectLayout(4), actions 4 to 6 call selectSize(1) to selectSize(3), and
 * every other value, negatives included, calls selectSize(4).
 */
package app.listeners;

import telmedor.pro.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final MultipleScreenActivity activity;

    public MultipleScreenClickListener(MultipleScreenActivity multiplescreenactivity, int i) {
        action = i;
        activity = multiplescreenactivity;
    }

    public final void onClick(android.view.View view) {
        int i = action;
        MultipleScreenActivity multiplescreenactivity = activity;
        // Example: action 5 reaches case 5 and calls selectSize(2), while action 9 falls to
        // default and calls selectSize(4).
        switch (i) {
        case 0: // '\0'
            multiplescreenactivity.selectLayout(1);
            return;

        case 1: // '\001'
            multiplescreenactivity.selectLayout(2);
            return;

        case 2: // '\002'
            multiplescreenactivity.selectLayout(3);
            return;

        case 3: // '\003'
            multiplescreenactivity.selectLayout(4);
            return;

        case 4: // '\004'
            multiplescreenactivity.selectSize(1);
            return;

        case 5: // '\005'
            multiplescreenactivity.selectSize(2);
            return;

        case 6: // '\006'
            multiplescreenactivity.selectSize(3);
            return;

        default:
            multiplescreenactivity.selectSize(4);
            return;
        }
    }
}
