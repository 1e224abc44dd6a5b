package app.callbacks;

import java.util.ArrayList;

/**
 * Receives a loaded M3U playlist: onStart before the load, then the status, the message to show
 * on failure and the parsed items.
 */
public interface PlaylistCallback {
    void onStart();

    void onListResult(String status, String message, ArrayList items);
}
