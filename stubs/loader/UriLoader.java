// Stand-in for Glide's local URI loader (UriLoader): loads content and file URIs through its
// fetcher factory.
package loader;

public final class UriLoader implements Loader {

    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
