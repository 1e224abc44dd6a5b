package app.adapter;

/**
 * Told which category of an ItemListAdapter was clicked (-1 when the clicked name is no longer
 * in the list).
 */
public interface CategoryClickListener {
    void onItemClick(int position);
}
