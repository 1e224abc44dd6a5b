package viewcompat;

import android.view.View;

/** The view whose system bars an insets controller drives (API 30 and up). */
public final class ViewControllerHolder {
    public View view;

    public ViewControllerHolder(View view, int kind) {
        this.view = view;
    }
}
