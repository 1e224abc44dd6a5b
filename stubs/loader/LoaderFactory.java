// Stand-in for Glide's model loader factory (ModelLoaderFactory).
package loader;

public interface LoaderFactory {

    Loader createFactory(MultiLoaderFactory multiFactory);
}
