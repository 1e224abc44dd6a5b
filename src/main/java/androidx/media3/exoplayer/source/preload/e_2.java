/*
 * Supplier that always returns the one object captured at construction, with the kind code
 * choosing which component type it is cast to, so an existing instance can be passed where a
 * Supplier is required.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class e_2 implements Supplier {
    public final int h;
    public final Object i;

    public e_2(Object arg, int kind) {
        this.h = kind;
        this.i = arg;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.h;
        switch (kind) {
            case 0:
                return (LoadControl) this.i;
            case 1:
                return (RenderersFactory) this.i;
            case 2:
                return (BandwidthMeter) this.i;
            // Kinds other than 0, 1 or 2 end here, and if the stored object is not a
            // MediaSource.Factory, get() throws ClassCastException.
            default:
                return (MediaSource.Factory) this.i;
        }
    }
}
