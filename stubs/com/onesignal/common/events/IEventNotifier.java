// Stand-in for OneSignal's IEventNotifier (the interface app.location.LocationService extends).
package com.onesignal.common.events;

public interface IEventNotifier<THandler> {
    boolean getHasSubscribers();

    void subscribe(THandler handler);

    void unsubscribe(THandler handler);
}
