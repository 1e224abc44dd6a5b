/*
 * Runnable that, when run, reports a captured MediaPeriod to its stored MediaPeriod.Callback. Kind
 * 0 signals that the period is prepared, and any other kind requests that loading continue.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

public final class s_2 implements Runnable {
    public final int h;
    public final MediaPeriod.Callback i; // a PreloadMediaSource.PreloadMediaPeriodCallback (private class)
    public final MediaPeriod j;

    /**
     * The period given here is exactly the one reported later, so the callback sees the captured
     * object rather than whatever period is current at run time.
     */
    public s_2(MediaPeriod.Callback preloadMediaPeriodCallback, MediaPeriod mediaPeriod, int kind) {
        this.h = kind;
        this.i = preloadMediaPeriodCallback;
        this.j = mediaPeriod;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.h) {
            case 0:
                // The private lambdas are posted by the callback's two public methods.
                this.i.onPrepared(this.j);
                return;
            default:
                this.i.onContinueLoadingRequested(this.j);
                return;
        }
    }
}
