/*
 * Runnable holding two untyped arguments whose types depend on the kind. Kind 0 passes a
 * DownloadCallback and a Consumer to DownloadCallback.b, and any other kind passes a
 * PreloadMediaSource and a Timeline to PreloadMediaSource.f.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;

public final class l_2 implements Runnable {
    public final int h;
    public final Object i;
    public final Object j;

    /**
     * Order matters: in both kinds, first is the object whose class helper runs and second is what
     * it receives.
     */
    public l_2(Object first, Object second, int kind) {
        this.h = kind;
        this.i = first;
        this.j = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.h;
        Object first = this.i;
        Object second = this.j;
        switch (kind) {
            case 0:
                PreCacheHelper.DownloadCallback.b((PreCacheHelper.DownloadCallback) first, (Consumer) second);
                return;
            default:
                PreloadMediaSource.f((PreloadMediaSource) first, (Timeline) second);
                return;
        }
    }
}
