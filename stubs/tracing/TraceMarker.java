// Stand-in for gRPC's tracing marks (PerfMark): tracing is off, so every mark is a no-op.
package tracing;

public class TraceMarker {

    /** The tracing implementation; its getClass() is the null check the callers make. */
    public static final Object impl = new Object();

    protected TraceMarker() {
    }

    public static void begin() {
    }

    public static void beginTask() {
    }

    public static void attachLink() {
    }

    public static void linkIn() {
    }
}
