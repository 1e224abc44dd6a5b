/*
 * Runnable that invokes a static PreCacheHelper.ReleasableExecutorSupplier helper on the stored
 * supplier when executed: b for kind 0 and a for any other kind.
 */
package androidx.media3.exoplayer.source.preload;

public final class o_2 implements Runnable {
    public final int h;
    public final PreCacheHelper.ReleasableExecutorSupplier i;

    public o_2(PreCacheHelper.ReleasableExecutorSupplier releasableExecutorSupplier, int kind) {
        this.h = kind;
        this.i = releasableExecutorSupplier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each run repeats the chosen call, since nothing here records that it already ran.
        switch (this.h) {
            case 0:
                PreCacheHelper.ReleasableExecutorSupplier.b(this.i);
                return;
            default:
                PreCacheHelper.ReleasableExecutorSupplier.a(this.i);
                return;
        }
    }
}
