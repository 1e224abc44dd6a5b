package app.callbacks;

import java.util.ArrayList;

/**
 * Receives one loaded list: onStart before the load, onResult with the status ("1" on success)
 * and the items.
 */
public interface ListCallback {
    void onStart();

    void onResult(String status, ArrayList items);
}
