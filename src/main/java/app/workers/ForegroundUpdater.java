package app.workers;

import androidx.work.impl.model.WorkSpecDao;

/**
 * Applies a worker's setForegroundAsync (BackgroundTask kind 1): the work specs are read through
 * workRecordDao and the processor (a processing.WorkProcessor) starts the foreground service.
 */
public final class ForegroundUpdater {
    public final WorkSpecDao workRecordDao;
    public final Object foregroundProcessor;

    public ForegroundUpdater(WorkSpecDao workRecordDao, Object foregroundProcessor) {
        this.workRecordDao = workRecordDao;
        this.foregroundProcessor = foregroundProcessor;
    }
}
