// Stand-in for grpc's internal client stream state (grpc is not served): the lock its changes take,
// and the request it was made ready with (headers and path).
package streams;

import protocol.HeaderSet;

public final class StreamState {

    public final Object lock = new Object();
    public boolean ready;
    public HeaderSet headers;
    public String path;

    /** Records the request headers and path and marks the stream ready to send. */
    public static void onStreamReady(StreamState state, HeaderSet headers, String path) {
        state.headers = headers;
        state.path = path;
        state.ready = true;
    }
}
