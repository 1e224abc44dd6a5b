package app.adapter;

/**
 * Receives the position of a selected category.
 */
public interface PositionListener {

    /**
     * It's called when a category is clicked, and passes the requested category's position.
     *
     * @param position of the element
     */
    void onItemClick(int position);
}
