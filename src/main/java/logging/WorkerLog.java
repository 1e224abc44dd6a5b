package logging;

import androidx.work.Logger;

/**
 * The log tag of the constraint-tracking worker.
 */
public final class WorkerLog {

    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private WorkerLog() {
    }
}
