// Stand-in for the Firebase datatransport SchedulerConfig (outside code, not served).
package app.scheduling;

import java.util.Map;

/** Per-priority upload configs and the back-off delay computed from them. */
public final class UploadSchedulerConfig {
    public final Map configs;

    public UploadSchedulerConfig(Map configs) {
        this.configs = configs;
    }

    /**
     * The delay before the next upload attempt: the config's delta grown by 3^(attempt-1), at least
     * the time left until the backend's next allowed call, and at most the config's maximum.
     */
    public long getScheduleDelay(Object priority, long nextCallTimestamp, int attemptNumber) {
        long untilNextCall = nextCallTimestamp - System.currentTimeMillis();
        UploadConfigValue value = (UploadConfigValue) configs.get(priority);
        long factor = 1L;
        for (int i = 1; i < Math.max(1, attemptNumber); i++) {
            factor *= 3L;
        }
        long backoff = value.delta * factor;
        return Math.min(Math.max(backoff, untilNextCall), value.maxAllowedDelay);
    }
}
