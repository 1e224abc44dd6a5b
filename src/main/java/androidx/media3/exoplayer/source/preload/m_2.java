/*
 * Runnable that, when executed, passes the captured DownloadCallback and PreCacheHelper.Task to
 * the static helper d for kind 0 or g for any other kind, so that call runs on whichever thread
 * executes it.
 */
package androidx.media3.exoplayer.source.preload;

public final class m_2 implements Runnable {
    public final int h;
    public final PreCacheHelper.DownloadCallback i;
    public final PreCacheHelper.Task j;

    public m_2(PreCacheHelper.DownloadCallback downloadCallback, PreCacheHelper.Task task, int kind) {
        this.h = kind;
        this.i = downloadCallback;
        this.j = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.h) {
            case 0:
                PreCacheHelper.DownloadCallback.d(this.i, this.j);
                return;
            default:
                PreCacheHelper.DownloadCallback.g(this.i, this.j);
                return;
        }
    }
}
