// Stand-in for Glide's animated image resource (AnimatedImageDecoder's private resource): holds the
// decoded AnimatedImageDrawable.
package decode;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableWrapper {

    public final AnimatedImageDrawable drawable;
    public final int kind;

    public AnimatedDrawableWrapper(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
