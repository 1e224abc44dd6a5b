package app.support;

/**
 * The parts of an HTTP request under construction that MultiHolder kind 18 takes over: its URL and
 * its header builder.
 */
public final class RequestBuilder {
    public Object url;
    public Object headers;
}
