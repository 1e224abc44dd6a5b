package app.work;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.Iterator;
import java.util.UUID;

/**
 * The no-argument super constructor sets kind 0, so run() always takes the performDatabaseWork
 * path.
 */
public final class WorkCancelTask extends WorkCancelRunnable {

    public final int kind2;
    public final WorkManagerImpl workRequest;
    public final Object target;

    public WorkCancelTask(WorkManagerImpl workRequest, Object target, int kind) {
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
                WorkManagerImpl request = this.workRequest;
                WorkDatabase workDatabase = request.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    WorkCancelRunnable.cancelWorkRecursively(request, ((UUID) target).toString());
                    workDatabase.setTransactionSuccessful();
                } finally {
                    // The transaction ends in finally, even if cancelling throws. It is marked
                    // successful only when every cancel succeeded.
                    workDatabase.endTransaction();
                }
                // This runs only after the try block completes without throwing. The other kind's
                // branch makes the same call.
                Schedulers.schedule(request.getConfiguration(), request.getWorkDatabase(), request.getSchedulers());
                return;
            default:
                WorkManagerImpl request2 = this.workRequest;
                WorkDatabase workDatabase2 = request2.getWorkDatabase();
                workDatabase2.beginTransaction();
                try {
                    // Every id returned for the target string is cancelled. An empty result
                    // cancels nothing but is still marked successful.
                    Iterator it = workDatabase2.workSpecDao().getUnfinishedWorkWithTag((String) target).iterator();
                    while (it.hasNext()) {
                        WorkCancelRunnable.cancelWorkRecursively(request2, (String) it.next());
                    }
                    workDatabase2.setTransactionSuccessful();
                } finally {
                    workDatabase2.endTransaction();
                }
                Schedulers.schedule(request2.getConfiguration(), request2.getWorkDatabase(), request2.getSchedulers());
                return;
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
