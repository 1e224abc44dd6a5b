/*
 * Supplier that builds a default player component from its stored Context, with the kind code
 * choosing which one: 0 gives a media source factory, 1 the bandwidth meter, and any other value a
 * renderers factory.
 */
package androidx.media3.exoplayer.source.preload;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.common.base.Supplier;

public final class f_2 implements Supplier {
    public final int h;
    public final Context i;

    public f_2(Context context, int kind) {
        this.h = kind;
        this.i = context;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.h;
        Context context = this.i;
        switch (kind) {
            case 0:
                return new DefaultMediaSourceFactory(context);
            case 1:
                // Unlike the other branches, this returns the library's shared meter for the
                // context, so repeated get() calls yield the same object.
                return DefaultBandwidthMeter.getSingletonInstance(context);
            default:
                return new DefaultRenderersFactory(context);
        }
    }
}
