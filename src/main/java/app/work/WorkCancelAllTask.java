package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

/**
 * Cancels every id returned by t().g(). Because of the no-argument super constructor, run() uses
 * only performDatabaseWork.
 */
public final class WorkCancelAllTask extends WorkCancelRunnable {
    public final c1.p_2 workRequest;

    public WorkCancelAllTask(c1.p_2 workRequest) {
        super();
        this.workRequest = workRequest;
    }

    @Override
    public final void performDatabaseWork() {
        c1.p_2 request = this.workRequest;
        WorkDatabase workDatabase = request.c;
        workDatabase.c();
        try {
            Iterator it = workDatabase.t().g().iterator();
            while (it.hasNext()) {
                WorkCancelRunnable.cancelWorkRecursively(request, (String) it.next());
            }
            workDatabase.o();
        } finally {
            // k() always runs, but o() is skipped if any cancel throws.
            workDatabase.k();
        }
        // This call is reached only when the whole loop and o() completed without throwing.
        c1.i.a(request.b, request.c, request.e);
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
