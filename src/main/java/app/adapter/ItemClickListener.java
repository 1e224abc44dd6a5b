/*
 * Callback that receives the integer id of a clicked item.
 */
package app.adapter;

public interface ItemClickListener {
    void onItemClick(int itemId);
}
