package processing;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * A running work; its future ends with the work's result, or is cancelled when the work is.
 */
public final class WorkRunner {
    public final SettableFuture future = SettableFuture.create();
}
