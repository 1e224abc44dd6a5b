/*
 * Pads a view by the current system bar insets each time insets are dispatched to it. Every kind,
 * including those that reach default, does exactly the same thing, so kind has no effect on
 * behaviour. The insets are returned unchanged rather than consumed, so views further down the
 * hierarchy still receive them.
 */
package app.listeners;

import android.view.View;

/**
 * Attached through ViewCompat's window-insets listener API; one instance can serve any number of
 * views because it keeps no per-view state.
 */
public final class InsetsPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * Only selects a switch branch; all branches are identical.
     */
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    /**
     * Empty; nothing in this class calls it.
     */
    public void onUpdate() {
        // Nothing needs to be updated here.
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        // Pads the view by the system bar insets (type mask 7).
        androidx.core.graphics.Insets systemInsets;
        // Kinds 1 and 2 have no case of their own and fall to default, which behaves the same as
        // every listed case.
        switch (kind) {
            case 0:
                systemInsets = insets.getInsets(7);
                // setPadding replaces any padding set in the layout rather than adding to it. A
                // view that needs its own padding on top of the insets would lose it here.
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 3:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 4:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 5:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 6:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 7:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 8:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 9:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 10:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 11:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 12:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 13:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 14:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 15:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 16:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 17:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 18:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 19:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 20:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 21:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 22:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 23:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 24:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 25:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 26:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 27:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            case 28:
                systemInsets = insets.getInsets(7);
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
            default:
                systemInsets = insets.getInsets(7);
                // Any kind not listed, including negative values, gets the same full padding on
                // all four sides.
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                break;
        }
        // The insets are returned untouched, not marked consumed. Because padding is recomputed on
        // every dispatch, it follows changes such as rotation or bars being shown and hidden.
        return insets;
    }
}
