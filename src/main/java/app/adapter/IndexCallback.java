/*
 * Declares the callback that receives a clicked item's position.
 */
package app.adapter;

public interface IndexCallback {
    void onItemClick(int position);
}
