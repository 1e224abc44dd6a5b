// Stand-in for a prompt library's shared dialog state: whether a prompt is showing, reset on dismiss.
package dialog;

public final class DialogState {

    public static boolean showing;

    private DialogState() {
    }

    public static void reset() {
        showing = false;
    }
}
