// Stand-in for a session that takes a mode (see modes.Mode); it keeps the last one applied.
package session;

import modes.Mode;
import modes.ModeTarget;

public final class ModeController implements ModeTarget {

    public Mode mode = Mode.AUTO;

    public void applyMode(Mode mode) {
        this.mode = mode;
    }
}
