package widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/** View.computeFitSystemWindows for API 29 and up, through the public computeSystemWindowInsets. */
public final class FitSystemWindowsApi29 {

    /** Fits the system window insets in inOut to the view; outLocal gets the part it keeps. */
    public static void compute(View view, Rect inOut, Rect outLocal) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inOut)).build();
        Insets insets = view.computeSystemWindowInsets(in, outLocal).getSystemWindowInsets();
        inOut.set(insets.left, insets.top, insets.right, insets.bottom);
    }
}
