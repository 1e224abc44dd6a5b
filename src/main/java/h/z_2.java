package h;

import android.content.Context;

/**
 * Stands in for appcompat's delegate implementation, whose class is not public: the context that
 * the night-mode watcher registers its receiver with.
 */
public class z_2 {
    public Context r;
}
