/*
 * Predicate over DefaultPreloadManager.PreloadStatus that is true only when the stage lies
 * strictly past a threshold: STAGE_SOURCE_PREPARED for kind 0, STAGE_TRACKS_SELECTED for any other
 * kind.
 */
package androidx.media3.exoplayer.source.preload;

import com.google.common.base.Predicate;

public final class g_2 implements Predicate {
    public final int h;

    public g_2(int kind) {
        this.h = kind;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object value) {
        int kind = this.h;
        DefaultPreloadManager.PreloadStatus preloadStatus = (DefaultPreloadManager.PreloadStatus) value;
        switch (kind) {
            case 0:
                // The comparison is strict, so a status sitting exactly at the threshold stage
                // returns false.
                return preloadStatus.stage > DefaultPreloadManager.PreloadStatus.STAGE_SOURCE_PREPARED;
            default:
                return preloadStatus.stage > DefaultPreloadManager.PreloadStatus.STAGE_TRACKS_SELECTED;
        }
    }
}
