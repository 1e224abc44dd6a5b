/*
 * Runnable that applies one of three static PreloadMediaSource helpers to the stored source: b for
 * kind 0, c for kind 1 and d otherwise.
 */
package androidx.media3.exoplayer.source.preload;

public final class q_2 implements Runnable {
    public final int h;
    public final PreloadMediaSource i;

    public q_2(PreloadMediaSource preloadMediaSource, int kind) {
        this.h = kind;
        this.i = preloadMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.h) {
            case 0:
                PreloadMediaSource.b(this.i);
                return;
            case 1:
                PreloadMediaSource.c(this.i);
                return;
            // Negative kinds and any value above 1 all land here.
            default:
                PreloadMediaSource.d(this.i);
                return;
        }
    }
}
