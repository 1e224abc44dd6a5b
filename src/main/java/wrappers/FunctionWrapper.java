package wrappers;

/**
 * Holds the function that WrapperDelegate.apply forwards to.
 */
public final class FunctionWrapper {
    public final Object function;

    public FunctionWrapper(Object function) {
        this.function = function;
    }
}
