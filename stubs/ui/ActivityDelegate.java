// Stand-in for appcompat's activity delegate as its insets handling reads it: the context, the
// action mode bar, the decor view group and the guard view over the status bar, with its reused rects.
package ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ActivityDelegate {

    public final Context context;
    public View modeView;
    public View guardView;
    public ViewGroup decorGroup;
    public boolean overlay;
    public Rect tempRect;
    public Rect tempRect2;

    public ActivityDelegate(Context context) {
        this.context = context;
    }
}
