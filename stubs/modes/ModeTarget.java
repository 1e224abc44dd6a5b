// Stand-in for the object a prompt's mode is applied to (see session.ModeController).
package modes;

public interface ModeTarget {
}
