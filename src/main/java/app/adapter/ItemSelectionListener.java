/*
 * Receives the adapter position of a clicked item.
 */
package app.adapter;

public interface ItemSelectionListener {
	
    void onItemClick(int position);
    
}
