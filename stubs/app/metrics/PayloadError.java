// Stand-in for Firebase datatransport's reasons for dropping a logged event (LogEventDropped.Reason).
package app.metrics;

public enum PayloadError {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int number;

    PayloadError(int number) {
        this.number = number;
    }
}
