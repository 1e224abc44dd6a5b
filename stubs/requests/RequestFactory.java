package requests;

import values.ValueHolder;

/**
 * Stand-in for a library-internal request factory: makes the request that the options describe.
 */
public interface RequestFactory {
    Object create(ValueHolder options);
}
