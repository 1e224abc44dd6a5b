package values;

/**
 * Holds one value for a wrapper: the platform object it wraps (value), or, when built with a
 * kind, the request options whose result goes to listener.
 */
public final class ValueHolder {
    public final Object value;
    public final int kind;
    public Object listener;

    public ValueHolder(Object value) {
        this.value = value;
        this.kind = 0;
    }

    public ValueHolder(int kind) {
        this.value = null;
        this.kind = kind;
    }
}
