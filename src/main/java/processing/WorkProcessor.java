package processing;

import androidx.work.ForegroundInfo;
import androidx.work.impl.model.WorkGenerationalId;

/**
 * The work processor that the copied androidx.work runnables report to: it moves a work to the
 * foreground and is told when a work has finished.
 */
public interface WorkProcessor {
    void startForeground(String workId, ForegroundInfo foregroundInfo);

    void onExecuted(WorkGenerationalId id, boolean needsReschedule);
}
