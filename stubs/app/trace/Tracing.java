// Stand-in for gRPC's tracing marks (PerfMark): the same no-op marks as tracing.TraceMarker, under
// the name AppHelper uses.
package app.trace;

import tracing.TraceMarker;

public final class Tracing extends TraceMarker {

    private Tracing() {
    }
}
