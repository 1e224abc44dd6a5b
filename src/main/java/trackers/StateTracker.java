package trackers;

/**
 * A tracked system condition (such as network or battery): its current state, handed to each
 * watcher when it changes.
 */
public final class StateTracker {

    public Object state;
}
