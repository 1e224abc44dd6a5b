package androidx.media3.exoplayer.source.preload;

public final class d_2 implements Runnable {
    public final int h;
    public final Object i;

    public d_2(Object target, int kind) {
        this.h = kind;
        this.i = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The target must match the kind: kind 0 needs a DefaultPreloadManager and any other kind
        // a PreCacheHelper, otherwise the cast fails.
        switch (this.h) {
            case 0:
                // The private lambdas are posted by releaseInternal (protected, same package) and stop.
                ((DefaultPreloadManager) this.i).releaseInternal();
                return;
            default:
                ((PreCacheHelper) this.i).stop();
                return;
        }
    }
}
