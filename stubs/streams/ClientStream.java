// Stand-in for grpc's internal client stream (grpc is not served): the method it calls, whether the
// request goes as a GET, and its state.
package streams;

public final class ClientStream {

    /** The called method, by its full name ("service/method"). */
    public static final class Method {
        public final String fullName;

        public Method(String fullName) {
            this.fullName = fullName;
        }
    }

    public final Method method;
    public boolean useGet;
    public final StreamState state = new StreamState();

    public ClientStream(String fullMethodName) {
        this.method = new Method(fullMethodName);
    }
}
