package splash;

import java.util.concurrent.Callable;

/**
 * One of the splash's parallel preload slots (index 0 or 1); it resolves once the slot has run,
 * unless the controller was already finished.
 */
public final class PreloadTask implements Callable {

    public final ChunkInfo controller;
    public final int index;

    public PreloadTask(ChunkInfo controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public Object call() {
        return controller.finished.get() ? null : Integer.valueOf(index);
    }
}
