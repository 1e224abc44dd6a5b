package app.store;

import android.os.Handler;
import android.os.Looper;

import app.events.EventSource;

/**
 * Runs posted work on the thread of its looper.
 */
public final class EventStore extends Handler implements EventSource {

    public EventStore(Looper looper) {
        super(looper);
    }
}
