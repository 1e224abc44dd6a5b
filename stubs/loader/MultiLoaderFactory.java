// Stand-in for Glide's registry of loader factories (MultiModelLoaderFactory): builds the loader for
// a model and data class from the factories registered for them.
package loader;

import java.util.HashMap;
import java.util.Map;

public final class MultiLoaderFactory {

    private final Map<String, LoaderFactory> factories = new HashMap<String, LoaderFactory>();

    public void register(Class modelClass, Class dataClass, LoaderFactory factory) {
        factories.put(modelClass.getName() + "->" + dataClass.getName(), factory);
    }

    /** The registered loader for the pair, or null when none is registered. */
    public Loader build(Class modelClass, Class dataClass) {
        LoaderFactory factory = factories.get(modelClass.getName() + "->" + dataClass.getName());
        return factory == null ? null : factory.createFactory(this);
    }
}
