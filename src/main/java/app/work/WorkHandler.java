package app.work;

import app.eventdata.EventData;

/**
 * Schedules an upload of the events of one transport context (JobInfoScheduler's role).
 */
public interface WorkHandler {
    void scheduleUpload(EventData context, int attemptNumber, boolean shouldOverwriteExisting);
}
