/*
 * Event handed to ListenerSet so that each PreloadManagerListener is told of one preload outcome.
 * Kind 0 reports completion with the MediaSource's MediaItem, and other kinds report the stored
 * PreloadException.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaSource;

public final class a_2 implements ListenerSet.Event {
    public final int h;
    public final Object i;

    public a_2(Object target, int kind) {
        this.h = kind;
        this.i = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.h;
        Object target = this.i;
        PreloadManagerListener preloadManagerListener = (PreloadManagerListener) listener;
        switch (kind) {
            case 0:
                preloadManagerListener.onCompleted(((MediaSource) target).getMediaItem());
                return;
            // Any nonzero kind takes this branch, not just 1, and a target that is not a
            // PreloadException throws ClassCastException here rather than at construction.
            default:
                preloadManagerListener.onError((PreloadException) target);
                return;
        }
    }
}
