package http;

/**
 * Stand-in for the URL type of grpc-okhttp's internal proxy request (not served): the URL text.
 */
public final class HttpRequestUrl {
    public final String url;

    public HttpRequestUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
