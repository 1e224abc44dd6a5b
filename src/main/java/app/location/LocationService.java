/*
 * Location source that notifies subscribers. Seen from Java, start and stop are Kotlin suspend
 * functions that take a Continuation, and getLastLocation returns a Location.
 */
package app.location;

import android.location.Location;

import com.onesignal.common.events.IEventNotifier;

import kotlin.coroutines.Continuation;

public interface LocationService extends IEventNotifier {

    Object start(Continuation continuation);

    Object stop(Continuation continuation);

    Location getLastLocation();

    @Override boolean getHasSubscribers();

    @Override void unsubscribe(Object subscriber);

    @Override void subscribe(Object subscriber);
}
