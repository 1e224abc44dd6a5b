/*
 * Holds the shared state for seek-preview thumbnails: the cache, a pool of three threads, a
 * handler on the main looper, the thumbnail size in pixels, and the Future of the latest request.
 * Callers cancel that Future before they submit a new one. extractFrame opens its own
 * MediaMetadataRetriever on each call, so tasks running at the same time never share one.
 */
package app.seekpreview;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.listeners.MultiCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThumbnailLoader {
    public final MultiCallback cache;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final int thumbWidth;
    public final int thumbHeight;
    public Future pendingTask;
    public PreviewSeekBar previewOwner; // parent view
    public PreviewSeekBar previewAnchor;     // render target

    public ThumbnailLoader(MultiCallback cache, int width, int height) {
        this.cache = cache;
        this.thumbWidth = width;
        this.thumbHeight = height;
        // At most three extractions run at once, and later submissions wait in the queue.
        this.executor = Executors.newFixedThreadPool(3);
        // Bound to the main looper, so runnables posted from worker threads run on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns null instead of throwing when retrieval fails or no frame exists.
     */
    public Bitmap extractFrame(long timeMs, String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // With OPTION_CLOSEST_SYNC the image comes from the nearest keyframe, so it can differ
            // from timeMs.
            retriever.setDataSource(videoPath);

            // Obter o frame sincronizado mais próximo
            Bitmap frame = retriever.getFrameAtTime(
                    timeMs * 1000, // Converter ms para microssegundos
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            if (frame == null) {
                return null;
            }

            // Manter a qualidade da imagem original apenas redimensionando
            if (frame.getWidth() != thumbWidth || frame.getHeight() != thumbHeight) {
                // Scales to exactly thumbWidth by thumbHeight and ignores the aspect ratio. For
                // example, a 1920x1080 frame at density 2 becomes 320x180, from 160dp by 90dp.
                Bitmap resizedFrame = Bitmap.createScaledBitmap(
                        frame, thumbWidth, thumbHeight, true);
                // createScaledBitmap can return the same object when no scaling is needed. Only a
                // separate source is recycled, which frees the full-size frame without touching
                // the result.
                if (resizedFrame != frame) {
                    frame.recycle();
                }
                return resizedFrame;
            }

            return frame;
        } catch (Exception e) {
            Log.e("VideoThumbnailExtractor", "Erro ao extrair thumbnail de " + videoPath + " em " + timeMs + "ms", e);
            return null;
        } finally {
            // Runs on every path, including an early null return and a caught exception. A failure
            // to release is only logged.
            if (retriever != null) {
                try {
                    //noinspection DataFlowIssue
                    ((MediaMetadataRetriever) retriever).release();
                } catch (IOException e) {
                    Log.w("VideoThumbnailExtractor", "Erro ao liberar MediaMetadataRetriever", e);
                }
            }
        }
    }
}
