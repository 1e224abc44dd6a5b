package conditions;

/**
 * Watches one constraint: it keeps the tracker's latest value and tells its callback.
 */
public abstract class ConditionWatcher {
    public Object currentValue;
    public Object callback;

    public abstract void notifyCallback(Object callback, Object value);
}
