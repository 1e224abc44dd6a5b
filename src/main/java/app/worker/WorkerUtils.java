/*
 * Static helpers: one reads a region of the current GL read framebuffer into a pixel pack buffer,
 * and two shut down an executor and block until it finishes. The shutdown helpers wait in one-day
 * slices with no overall limit, so they return only once the executor has terminated.
 */
package app.worker;

import android.opengl.GLES30;
import android.os.Build;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class WorkerUtils {
    // Reads into the currently bound pixel pack buffer at offset 0.
    public static void readPixels(int width, int height) {
        // Format 6408 is GL_RGBA and 5121 is GL_UNSIGNED_BYTE, so each pixel takes four bytes. A 2
        // by 3 read writes 24 bytes, and the bound buffer must hold at least that many.
        GLES30.glReadPixels(0, 0, width, height, 6408, 5121, 0);
    }

    // Shuts down and waits for termination, restoring the interrupt status if interrupted.
    public static void shutdownAndAwait(java.util.concurrent.ExecutorService executor) {
        // The common pool ignores shutdown and never reports termination, so it is left alone. The
        // short-circuit keeps commonPool(), added in API 24, from being called on API 23 and
        // below.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                int interruptRequested = 0;
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt escalates to shutdownNow. The loop still waits
                        // for termination, and the interrupt status is restored once it ends.
                        if (interruptRequested == 0) {
                            executor.shutdownNow();
                            interruptRequested = 1;
                        }
                    }
                }
                if (interruptRequested != 0) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Same steps as shutdownAndAwait.
     */
    public static void shutdownAndAwaitService(ExecutorService service) {
        if (Build.VERSION.SDK_INT <= 23 || service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();
                int interruptRequested = 0;
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (interruptRequested == 0) {
                            service.shutdownNow();
                            interruptRequested = 1;
                        }
                    }
                }
                if (interruptRequested != 0) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
