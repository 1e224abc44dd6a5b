// Stand-in for material's view helper (ViewUtils.isLayoutRtl): whether a view lays out right to left.
package ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class LayoutDirections {

    private LayoutDirections() {
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
