package compat;

import java.util.WeakHashMap;

/**
 * The view map that androidx ViewCompat keeps for its view property animators. The screens read
 * it once while setting up their insets listener, which loads it.
 */
public final class ViewStateMap {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
