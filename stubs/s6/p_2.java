// Stand-in for gRPC's call context (io.grpc.Context), not on the class path: a context becomes the
// thread's current one while attached.
package s6;

public class p_2 {
    private static final ThreadLocal<p_2> CURRENT = new ThreadLocal<p_2>();

    /** Makes this the current context and gives the one it replaces. */
    public p_2 a() {
        p_2 previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    /** Puts back the context that a() replaced. */
    public void c(p_2 previous) {
        CURRENT.set(previous);
    }
}
