// Stand-in for the token fetcher of Firebase messaging (outside code, not served).
package push;

/** Fetches the messaging token. */
public interface TokenSource {
    Object fetch() throws Exception;
}
