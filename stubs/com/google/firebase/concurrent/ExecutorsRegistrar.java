// Stand-in for Firebase's executors registrar: its background (a), lite (b) and blocking (c) executors, made when first asked for.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ExecutorsRegistrar {
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(pool("Firebase Background", 4));
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(pool("Firebase Lite", 1));
    /**
     * Two fixed threads here; Firebase's blocking executor uses an unbounded cached pool.
     */
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(pool("Firebase Blocking", 2));

    private ExecutorsRegistrar() {
    }

    private static Callable<ScheduledExecutorService> pool(final String name, final int threads) {
        return new Callable<ScheduledExecutorService>() {
            @Override
            public ScheduledExecutorService call() {
                return Executors.newScheduledThreadPool(threads, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // All threads share the bare name; Firebase numbers them.
                        Thread t = new Thread(r, name);
                        t.setDaemon(true);
                        return t;
                    }
                });
            }
        };
    }
}
