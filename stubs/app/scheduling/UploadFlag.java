// Stand-in for the Firebase datatransport SchedulerConfig.Flag enum (outside code, not served).
package app.scheduling;

/** Constraints of an upload job. */
public enum UploadFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
