package support;

import android.view.View;

/**
 * Holder selected by kind: 15 keeps the view whose window insets are controlled (before API 30).
 */
public final class CompatHolder {
    public final int kind;
    public Object target;

    public CompatHolder(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }
}
