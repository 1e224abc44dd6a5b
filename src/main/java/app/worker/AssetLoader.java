/*
 * Prepares to read a packaged asset. The constructor keeps the executor, callback, asset name and
 * file, and picks an SDK-specific byte sequence from SdkKeys for the running Android version.
 * openAssetStream opens an asset through its file descriptor, and postResult wraps a result code
 * and value in a CallbackTask for the executor.
 */
package app.worker;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;
import sdk.SdkKeys;

public final class AssetLoader {
    public ChunkInfo[] chunks;
    public byte[] cachedKey;
    public boolean ready = false;
    public final Executor executor;
    public final ResultCallback2 callback;
    public final String assetName;
    public final File file;
    public final byte[] sdkKey;

    public AssetLoader(AssetManager manager, Executor executor, ResultCallback2 callback, String assetName, File file) {
        this.executor = executor;
        this.callback = callback;
        this.assetName = assetName;
        this.file = file;
        int sdkInt = Build.VERSION.SDK_INT;
        byte[] key = null;
        // Pick the byte sequence matching the running SDK level; none below 24.
        if (sdkInt >= 24) {
            // For example, API 33 takes sdk31, API 25 takes sdk24, and API 29 and 30 take sdk28;
            // 26 and 27 each have their own entry.
            if (sdkInt >= 31) {
                key = SdkKeys.sdk31;
            } else {
                switch (sdkInt) {
                    case 24:
                    case 25:
                        key = SdkKeys.sdk24;
                        break;
                    case 26:
                        key = SdkKeys.sdk26;
                        break;
                    case 27:
                        key = SdkKeys.sdk27;
                        break;
                    case 28:
                    case 29:
                    case 30:
                        key = SdkKeys.sdk28;
                        break;
                    default:
                        break;
                }
            }
        }
        sdkKey = key;
    }

    /**
     * Returns null instead of throwing when openFd reports FileNotFoundException, which it also
     * does for an asset stored compressed in the package. Callers must check for null; other
     * IOExceptions propagate.
     */
    public final FileInputStream openAssetStream(AssetManager manager, String assetName) throws IOException {
        try {
            return manager.openFd(assetName).createInputStream();
        } catch (FileNotFoundException notFound) {
            String message = notFound.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            return null;
        }
    }

    /**
     * The task runs on executor, so when and on which thread the result is delivered depends on
     * the executor passed in.
     */
    public final void postResult(int code, Serializable result) {
        CallbackTask task = new CallbackTask(this, code, 0, result);
        executor.execute(task);
    }
}
