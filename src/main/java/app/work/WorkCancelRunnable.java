package app.work;

import androidx.work.impl.WorkDatabase;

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
        // kind picks what payload must be. Kind 0 takes a k1.c_2, kind 1 takes an s6.p_2, and any
        // other kind takes a u6.c_2.
        switch (i) {
            case 0:
                k1.c_2 stateHolder = (k1.c_2) obj;
                try {
                    performDatabaseWork();
                    stateHolder.r(androidx.work.u_2.b);
                    return;
                } catch (Throwable th) {
                    stateHolder.r(new androidx.work.r(th));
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

    public static void cancelWorkRecursively(c1.p_2 actualRequest, String id) {
        WorkDatabase workDatabase = actualRequest.c;
        k1.q_2 specDao = workDatabase.t();
        k1.c_2 dependencyDao = workDatabase.f();
        LinkedList linkedList = new LinkedList();
        linkedList.add(id);

        // This is a breadth-first walk from id over the ids returned by m(). States 3 and 4 are
        // left as they are; every other visited id is set to 6.
        while (!linkedList.isEmpty()) {
            String str = (String) linkedList.remove();
            int state = specDao.e(str);
            if (state != 3 && state != 4) {
                specDao.l(6, str);
            }
            linkedList.addAll(dependencyDao.m(str));
        }

        // Only the root id, not its dependents, is handed to the processor and the listeners
        // below.
        c1.f_2 processor = actualRequest.f;
        final c1.r[] workerHolder = new c1.r[1];
        boolean wasInFirstMap;
        // The processor maps are changed only while holding processor.s. d() and l() run after the
        // lock is released.
        synchronized (processor.s) {
            androidx.work.p_2.c().getClass();
            processor.q.add(id);
            workerHolder[0] = (c1.r) processor.m.remove(id);
            wasInFirstMap = workerHolder[0] != null;
            if (workerHolder[0] == null) {
                workerHolder[0] = (c1.r) processor.n.remove(id);
            }
            if (workerHolder[0] != null) {
                processor.o.remove(id);
            }
        }
        c1.f_2.d(workerHolder[0]);
        if (wasInFirstMap) {
            // l() runs only when the id was found in m, not when it came from n or was absent.
            processor.l();
        }
        Iterator it = actualRequest.e.iterator();
        while (it.hasNext()) {
            ((c1.h_2) it.next()).e(id);
        }
    }

    public abstract void performWrite();

    public WorkCancelRunnable() {
        this.kind = 0;
        this.payload = new k1.c_2(11);
    }

    public WorkCancelRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    public abstract void performCleanup();

    public abstract void performDatabaseWork();
}
