// Stand-in for gRPC's header frame helpers, not on the class path: the "-bin" suffix of binary
// header names and the test for it.
package t6;

import java.nio.charset.Charset;

public final class W1_2 {
    public static final byte[] b = "-bin".getBytes(Charset.forName("US-ASCII"));

    private W1_2() {
    }

    /** Whether subject ends with suffix. */
    public static boolean a(byte[] subject, byte[] suffix) {
        int start = subject.length - suffix.length;
        if (start < 0) {
            return false;
        }
        for (int i = 0; i < suffix.length; i++) {
            if (subject[start + i] != suffix[i]) {
                return false;
            }
        }
        return true;
    }
}
