// Stand-in for gRPC's call counter interface, not on the class path: b() counts one more call.
package t6;

public interface v0_2 {
    void b();
}
