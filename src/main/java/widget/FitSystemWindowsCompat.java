package widget;

import java.lang.reflect.Method;

/** The hidden View.computeFitSystemWindows(Rect, Rect) of releases before API 29, looked up once. */
public final class FitSystemWindowsCompat {
    public static boolean initialized;
    public static Method method;
}
