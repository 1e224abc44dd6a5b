package app.engine;

/**
 * Stand-in for Glide's internal resource interface: a loaded value that can be recycled.
 */
public interface Resource {
    Object get();

    void recycle();
}
