// Stand-in for the intent handler of Firebase messaging's intent service (outside code, not
// served).
package push;

import android.content.Intent;

/** Handles one intent that the messaging service received. */
public interface IntentHandler {
    void handle(Intent intent);
}
