/*
 * Runs on the loader's executor thread. It pulls one frame through loader.extractFrame, stores it
 * in the shared LRU cache under the key the caller built, and hands it to the main thread through
 * a ThumbnailPoster. An interrupt, as sent by Future.cancel(true) when a newer scrub position
 * replaces this request, keeps it from posting anything.
 */
package app.seekpreview;

import android.graphics.Bitmap;
import android.util.Log;

import app.listeners.MultiCallback;

import caching.LruBytesCache;

import dispatch.DispatchRunnable;

import posting.PostRunnable;

public final class ThumbnailExtractTask implements Runnable {
    public final ThumbnailLoader loader;
    public final String videoPath;
    public final long timeMs;
    public final String cacheKey;

    public ThumbnailExtractTask(ThumbnailLoader loader, String videoPath, long timeMs,
                         String cacheKey) {
        this.loader = loader;
        this.videoPath = videoPath;
        this.timeMs = timeMs;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        ThumbnailLoader loader = this.loader;
        String videoPath = this.videoPath;
        long timeMs = this.timeMs;
        String cacheKey = this.cacheKey;
        try {
            Bitmap bitmap = loader.extractFrame(timeMs, videoPath);

            // A null frame or an interrupted thread skips the cache. Only a null result on a live
            // thread posts PostRunnable code 3, so a cancelled request never leaves a stale frame
            // behind.
            if (bitmap == null || Thread.currentThread().isInterrupted()) {
                if (!Thread.currentThread().isInterrupted()) {
                    loader.mainHandler.post(new PostRunnable(loader, 3));
                }
            } else {
                MultiCallback cache = loader.cache;
                // A null key or a recycled bitmap is not cached but is still delivered for
                // display.
                if (cacheKey == null || bitmap.isRecycled()) {
                    Log.w("ThumbnailCache", "Tentativa de adicionar bitmap inválido ao cache");
                    loader.mainHandler.post(new ThumbnailPoster(loader, bitmap, 1));
                } else {
                    // Locks the LruBytesCache instance, the same lock PreviewSeekBar takes for its
                    // lookups, so puts from up to three pool threads and reads on the main thread
                    // don't interleave.
                    synchronized ((LruBytesCache) cache.target) {
                        ((LruBytesCache) cache.target).put(cacheKey, bitmap);
                        int size = bitmap.getByteCount();
                        MultiCallback.formatSize(size);
                    }
                    loader.mainHandler.post(new ThumbnailPoster(loader, bitmap, 1));
                }
            }
        } catch (Exception e) {
            Log.e("VideoThumbnailExtractor", "Erro ao extrair thumbnail", e);
            // Errors are reported as DispatchRunnable code 4 only while the request is still
            // current.
            if (!Thread.currentThread().isInterrupted()) {
                loader.mainHandler.post(new DispatchRunnable(loader, e, 4));
            }
        }
    }
}
