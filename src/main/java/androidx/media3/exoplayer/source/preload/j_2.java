/*
 * Consumer run once per PreCacheHelper.Listener that passes the captured DownloadCallback, the
 * captured IOException and that listener to a static DownloadCallback helper, c for kind 0 and f
 * for any other kind.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.util.Consumer;

import java.io.IOException;

public final class j_2 implements Consumer {
    public final int h;
    public final PreCacheHelper.DownloadCallback i;
    public final IOException j;

    public j_2(PreCacheHelper.DownloadCallback downloadCallback, IOException error, int kind) {
        this.h = kind;
        this.i = downloadCallback;
        this.j = error;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object value) {
        int kind = this.h;
        IOException error = this.j;
        // A value that is not a PreCacheHelper.Listener throws ClassCastException before either
        // helper runs.
        PreCacheHelper.Listener listener = (PreCacheHelper.Listener) value;
        switch (kind) {
            case 0:
                PreCacheHelper.DownloadCallback.c(this.i, error, listener);
                return;
            default:
                PreCacheHelper.DownloadCallback.f(this.i, error, listener);
                return;
        }
    }
}
