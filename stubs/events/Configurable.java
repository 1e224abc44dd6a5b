package events;

import listeners.ResultListener;

/**
 * Stand-in for a library-internal interface that the minifier merged into WrapperDelegate: starts
 * a new request whose result goes to the callback.
 */
public interface Configurable {
    void configure(ResultListener callback);
}
