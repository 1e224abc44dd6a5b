package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

/**
 * A pool that also exposes the executor it wraps (PlatformCompat.shutdownUnlessCommonPool).
 */
public abstract class ExecutorHolder extends ForkJoinPool {
    public ExecutorService executor;
}
