// Stand-in for Firebase A/B Testing's experiment info (AbtExperimentInfo).
package experiments;

import java.util.Date;

public final class ExperimentInfo {

    public final String experimentId;
    public final String variantId;
    public final String triggerEventName;
    public final Date experimentStartTime;
    public final long triggerTimeoutInMillis;
    public final long timeToLiveInMillis;

    public ExperimentInfo(String experimentId, String variantId, String triggerEventName, Date experimentStartTime, long triggerTimeoutInMillis, long timeToLiveInMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEventName = triggerEventName;
        this.experimentStartTime = experimentStartTime;
        this.triggerTimeoutInMillis = triggerTimeoutInMillis;
        this.timeToLiveInMillis = timeToLiveInMillis;
    }
}
