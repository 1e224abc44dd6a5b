package listeners;

/**
 * The listener that WrapperDelegate.configure hands to a new request.
 */
public interface ResultListener {
}
