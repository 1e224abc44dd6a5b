package threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

/**
 * A pool that also exposes the executor it wraps (PlatformCompat.shutdownUnlessCommonPoolHolder).
 */
public abstract class ThreadPoolHolder extends ForkJoinPool {
    public ExecutorService executor;
}
