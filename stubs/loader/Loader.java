// Stand-in for Glide's model loader (ModelLoader) as the app's loader factories hand it out.
package loader;

public interface Loader {
}
