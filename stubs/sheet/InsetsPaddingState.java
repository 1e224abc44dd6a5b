// Stand-in for material's bottom sheet insets callback state: the behavior whose padding flags
// and inset fields the insets listener reads and sets, and whether gesture insets count.
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class InsetsPaddingState {

    public final BottomSheetBehavior behavior;
    /** Whether the gesture insets are applied too. */
    public final boolean useGestureInsets;

    public InsetsPaddingState(BottomSheetBehavior behavior, boolean useGestureInsets) {
        this.behavior = behavior;
        this.useGestureInsets = useGestureInsets;
    }
}
