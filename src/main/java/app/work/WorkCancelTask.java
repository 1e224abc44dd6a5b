package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.UUID;

/**
 * The no-argument super constructor sets kind 0, so run() always takes the performDatabaseWork
 * path.
 */
public final class WorkCancelTask extends WorkCancelRunnable {

    public final int kind2;
    public final c1.p_2 workRequest;
    public final Object target;

    public WorkCancelTask(c1.p_2 workRequest, Object target, int kind) {
        super();
        this.kind2 = kind;
        this.workRequest = workRequest;
        this.target = target;
    }

    @Override
    public final void performDatabaseWork() {
        switch (this.kind2) {
            case 0:
                // For kind 0, target must be a UUID; for any other kind, it must be a String, or
                // the cast throws.
                c1.p_2 request = this.workRequest;
                WorkDatabase workDatabase = request.c;
                workDatabase.c();
                try {
                    WorkCancelRunnable.cancelWorkRecursively(request, ((UUID) target).toString());
                    workDatabase.o();
                } finally {
                    // k() runs in finally, even if cancelling throws. o() is reached only when
                    // every cancel succeeded.
                    workDatabase.k();
                }
                // This runs only after the try block completes without throwing. The other kind's
                // branch never makes this call.
                c1.i.a(request.b, request.c, request.e);
                return;
            default:
                c1.p_2 request2 = this.workRequest;
                WorkDatabase workDatabase2 = request2.c;
                workDatabase2.c();
                try {
                    // Every id returned for the target string is cancelled. An empty result
                    // cancels nothing but still reaches o().
                    Iterator it = workDatabase2.t().f((String) target).iterator();
                    while (it.hasNext()) {
                        WorkCancelRunnable.cancelWorkRecursively(request2, (String) it.next());
                    }
                    workDatabase2.o();
                    return;
                } finally {
                    workDatabase2.k();
                }
        }
    }

    // This task only runs the database step.
    @Override
    public final void performWrite() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void performCleanup() {
        throw new UnsupportedOperationException();
    }
}
