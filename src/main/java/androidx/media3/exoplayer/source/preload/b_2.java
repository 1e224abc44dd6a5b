/*
 * Runnable that, when run, reports one MediaSource back to its BasePreloadManager: kind 0 marks
 * the preload completed and every other kind marks it skipped.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaSource;

public final class b_2 implements Runnable {
    /**
     * Only 0 is singled out, so kinds 1, -1 or 7 all lead to onPreloadSkipped.
     */
    public final int h;
    public final BasePreloadManager i;
    public final MediaSource j;

    public b_2(BasePreloadManager basePreloadManager, MediaSource mediaSource, int kind) {
        this.h = kind;
        this.i = basePreloadManager;
        this.j = mediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.h) {
            case 0:
                // The private lambdas are posted by these two (protected, same package).
                this.i.onPreloadCompleted(this.j);
                return;
            default:
                this.i.onPreloadSkipped(this.j);
                return;
        }
    }
}
