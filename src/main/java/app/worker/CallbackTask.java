package app.worker;

import java.io.Serializable;

/**
 * Hands a result code and its data to an AssetLoader's callback, on the loader's executor.
 */
public final class CallbackTask implements Runnable {
    public final AssetLoader loader;
    public final int code;
    public final int kind;
    public final Serializable result;

    public CallbackTask(AssetLoader loader, int code, int kind, Serializable result) {
        this.loader = loader;
        this.code = code;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        loader.callback.onResult(code, result);
    }
}
