/*
 * Consumer run once per PreCacheHelper.Listener that hands the captured DownloadCallback, a stored
 * item and the listener to a static DownloadCallback helper. Kind 0 calls a with the item as a
 * MediaItem, and any other kind calls e with it as a PreCacheHelper.Task.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

public final class k_2 implements Consumer {
    public final int h;
    public final PreCacheHelper.DownloadCallback i;
    /**
     * Typed as Object so one class serves both kinds; an item whose type does not match the kind
     * throws ClassCastException in accept.
     */
    public final Object j;

    public k_2(PreCacheHelper.DownloadCallback downloadCallback, Object item, int kind) {
        this.h = kind;
        this.i = downloadCallback;
        this.j = item;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object value) {
        int kind = this.h;
        Object item = this.j;
        PreCacheHelper.Listener listener = (PreCacheHelper.Listener) value;
        switch (kind) {
            case 0:
                PreCacheHelper.DownloadCallback.a(this.i, (MediaItem) item, listener);
                return;
            default:
                PreCacheHelper.DownloadCallback.e(this.i, (PreCacheHelper.Task) item, listener);
                return;
        }
    }
}
