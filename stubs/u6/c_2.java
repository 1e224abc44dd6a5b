// Stand-in for gRPC OkHttp's asynchronous frame sink, not on the class path: the sink written to
// (p, null while unavailable) and the handler told of transport failures (k).
package u6;

public class c_2 {
    public Object p;
    public Handler k;

    public interface Handler {
        void o(Throwable error);
    }
}
