package listeners;

/**
 * The headers of a built request, taken from its header builder.
 */
public final class HeaderValues {
    public final Object headers;

    public HeaderValues(Object headers) {
        this.headers = headers;
    }
}
