package app.callbacks;

/**
 * Opens the list item at a position.
 */
public interface ItemCallback {
    void openItem(int position);
}
