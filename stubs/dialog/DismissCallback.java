// Stand-in for a prompt library's dismiss callback.
package dialog;

public interface DismissCallback {

    void dismiss();
}
