package holder;

/**
 * The state a ForwardingCollector runs with (the second slot of the MultiHolder that collects).
 */
public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
