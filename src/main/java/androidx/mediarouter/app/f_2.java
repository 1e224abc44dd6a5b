package androidx.mediarouter.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.utils.AsyncTaskExecutor;

/**
 * The receiver that AsyncTaskExecutor registers for the broadcasts of its intent filter (the
 * night-mode watcher role, kind 2): each broadcast tells the owner that something changed.
 */
public class f_2 extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AsyncTaskExecutor) this.owner).m();
    }
}
