package app.work;

import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class WorkCancelRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        // kind picks what payload must be. Kind 0 takes an OperationImpl, kind 1 takes an s6.p_2, and
        // any other kind takes a u6.c_2.
        switch (i) {
            case 0:
                OperationImpl stateHolder = (OperationImpl) obj;
                try {
                    performDatabaseWork();
                    stateHolder.markState(Operation.SUCCESS);
                    return;
                } catch (Throwable th) {
                    stateHolder.markState(new Operation.State.FAILURE(th));
                    return;
                }
            case 1:
                s6.p_2 context = (s6.p_2) obj;
                s6.p_2 previous = context.a();
                try {
                    performCleanup();
                    return;
                } finally {
                    // The value returned by a() is passed back to c() even when performCleanup
                    // throws.
                    context.c(previous);
                }
            default:
                u6.c_2 writer = (u6.c_2) obj;
                try {
                    // A null p turns into an IOException, which the catch below passes to
                    // writer.k.o(), so performWrite is never called.
                    if (writer.p == null) {
                        throw new IOException("Unable to perform write due to unavailable sink.");
                    }
                    performWrite();
                } catch (Exception e) {
                    writer.k.o(e);
                }
        }
    }

    public static void cancelWorkRecursively(WorkManagerImpl actualRequest, String id) {
        WorkDatabase workDatabase = actualRequest.getWorkDatabase();
        WorkSpecDao specDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(id);

        // This is a breadth-first walk from id over its dependent ids. SUCCEEDED and FAILED work
        // is left as it is; every other visited id is set to CANCELLED.
        while (!linkedList.isEmpty()) {
            String str = (String) linkedList.remove();
            WorkInfo.State state = specDao.getState(str);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                specDao.setState(WorkInfo.State.CANCELLED, str);
            }
            linkedList.addAll(dependencyDao.getDependentWorkIds(str));
        }

        // Only the root id, not its dependents, is handed to the processor and the listeners
        // below.
        Processor processor = actualRequest.getProcessor();
        // The processor marks the id cancelled, takes its worker out of the foreground and
        // enqueued maps, interrupts it, and stops the foreground service when the worker ran in
        // the foreground.
        processor.stopAndCancelWork(id, WorkInfo.STOP_REASON_CANCELLED_BY_APP);
        Iterator it = actualRequest.getSchedulers().iterator();
        while (it.hasNext()) {
            ((Scheduler) it.next()).cancel(id);
        }
    }

    public abstract void performWrite();

    public WorkCancelRunnable() {
        this.kind = 0;
        this.payload = new OperationImpl();
    }

    public WorkCancelRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    public abstract void performCleanup();

    public abstract void performDatabaseWork();
}
