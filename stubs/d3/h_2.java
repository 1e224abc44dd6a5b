// Stand-in for the consent SDK's FormError (UMP): field a is the message.
package d3;

public final class h_2 {
    public final String a;

    public h_2(String message) {
        this.a = message;
    }
}
