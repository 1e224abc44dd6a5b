package app.work;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.Iterator;

/**
 * Cancels every unfinished work id. Because of the no-argument super constructor, run() uses
 * only performDatabaseWork.
 */
public final class WorkCancelAllTask extends WorkCancelRunnable {
    public final WorkManagerImpl workRequest;

    public WorkCancelAllTask(WorkManagerImpl workRequest) {
        super();
        this.workRequest = workRequest;
    }

    @Override
    public final void performDatabaseWork() {
        WorkManagerImpl request = this.workRequest;
        WorkDatabase workDatabase = request.getWorkDatabase();
        workDatabase.beginTransaction();
        try {
            Iterator it = workDatabase.workSpecDao().getAllUnfinishedWork().iterator();
            while (it.hasNext()) {
                WorkCancelRunnable.cancelWorkRecursively(request, (String) it.next());
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            // The transaction always ends, but is not marked successful if any cancel throws.
            workDatabase.endTransaction();
        }
        // This call is reached only when the whole loop and the commit mark completed without throwing.
        Schedulers.schedule(request.getConfiguration(), request.getWorkDatabase(), request.getSchedulers());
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
