// Stand-in for Google datatransport's client metrics (not on the class path): the app namespace,
// the time window, the dropped-event counts per log source and the global metrics.
package j2;

import java.util.List;

public final class a_2 {
    public final String appNamespace;
    public final Object window;
    public final List logSourceMetrics;
    public final Object globalMetrics;

    public a_2(String appNamespace, Object window, List logSourceMetrics, Object globalMetrics) {
        this.appNamespace = appNamespace;
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
    }
}
