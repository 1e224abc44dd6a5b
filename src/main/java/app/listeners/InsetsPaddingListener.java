package app.listeners;

import android.view.View;

/**
 * Pads a view by the system bar insets; every kind, including the default, does exactly the same,
 * so kind has no effect on the result.
 */
public final class InsetsPaddingListener implements R.z_2 {
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    public void onUpdate() {
        // Nothing needs to be updated here.
    }

    @Override
    public R.K0_2 j(View v, R.K0_2 insets) {
        // Pads the view by the system bar insets (type mask 7).
        J.e_2 systemInsets;
        switch (kind) {
            case 0:
                systemInsets = insets.a.f(7);
                // Padding is replaced, not added, so repeated calls do not accumulate and any
                // padding from the layout is overwritten.
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 3:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 4:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 5:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 6:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 7:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 8:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 9:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 10:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 11:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 12:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 13:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 14:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 15:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 16:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 17:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 18:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 19:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 20:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 21:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 22:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 23:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 24:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 25:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 26:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 27:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            case 28:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
            default:
                systemInsets = insets.a.f(7);
                v.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d);
                break;
        }
        // The insets are returned as received, with nothing subtracted for the padding just
        // applied.
        return insets;
    }
}
