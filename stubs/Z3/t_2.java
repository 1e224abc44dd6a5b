// Stand-in for the builder of Google datatransport's client metrics (not on the class path): a
// app namespace, b time window, c dropped-event counts per log source, d global metrics.
package Z3;

import java.util.List;

import j2.a_2;

public final class t_2 {
    public String a;
    public Object b;
    public List c;
    public Object d;

    public a_2 build() {
        return new a_2(this.a, this.b, this.c, this.d);
    }
}
