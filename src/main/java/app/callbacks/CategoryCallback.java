package app.callbacks;

/**
 * Receives the category list that ListLoadTask mode 0 loads.
 */
public interface CategoryCallback extends ListCallback {
}
