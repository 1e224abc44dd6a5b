// Stand-in for gRPC OkHttp's header entry, not on the class path: a header's name and value.
package w6;

import okio.ByteString;

public final class b_2 {
    public final ByteString a;
    public final ByteString b;

    public b_2(ByteString name, ByteString value) {
        this.a = name;
        this.b = value;
    }
}
