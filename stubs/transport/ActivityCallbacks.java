package transport;

/**
 * Stand-in for a library-internal state holder that the minifier merged into CallbackDispatcher:
 * an observer and the state that it is told about.
 */
public final class ActivityCallbacks {
    public final Observer observer;
    public final Object state;

    public ActivityCallbacks(Observer observer, Object state) {
        this.observer = observer;
        this.state = state;
    }

    public interface Observer {
        void update(Object state, boolean value);
    }
}
