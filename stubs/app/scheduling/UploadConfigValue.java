// Stand-in for the Firebase datatransport SchedulerConfig.ConfigValue (outside code, not served).
package app.scheduling;

import java.util.Set;

/** Upload timing and constraints for one priority. */
public final class UploadConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<UploadFlag> flags;

    public UploadConfigValue(long delta, long maxAllowedDelay, Set<UploadFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
