// Stand-in for Firebase In-App Messaging's experiment payload (an ABT experiment of a campaign).
package campaigns;

/**
 * Unlike the protobuf message, this takes its fields through a constructor, and its string getters
 * may return null instead of empty strings.
 */
public final class ExperimentPayload {

    private final String experimentId;
    private final String variantId;
    private final String triggerEvent;
    private final long startTimeMillis;
    private final long triggerTimeout;
    private final long timeToLive;

    public ExperimentPayload(String experimentId, String variantId, String triggerEvent, long startTimeMillis, long triggerTimeout, long timeToLive) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTimeMillis = startTimeMillis;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getTriggerEvent() {
        return triggerEvent;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getTriggerTimeout() {
        return triggerTimeout;
    }

    public long getTimeToLive() {
        return timeToLive;
    }
}
