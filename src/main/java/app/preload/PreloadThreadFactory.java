package app.preload;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory que cria threads chamadas "DataPreloader"
 * com prioridade ligeiramente reduzida.
 */
public final class PreloadThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "DataPreloader");
        // Priority 4, one below normal, so preloading yields to normal-priority threads.
        t.setPriority(Thread.NORM_PRIORITY - 1);
        return t;
    }
}
