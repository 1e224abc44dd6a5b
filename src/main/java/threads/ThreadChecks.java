package threads;

import android.os.Looper;

/**
 * Thread assertions.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Throws when called off the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
