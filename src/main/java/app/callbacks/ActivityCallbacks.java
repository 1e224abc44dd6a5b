package app.callbacks;

import app.preload.DataPreloader;

/**
 * What a DataPreloader of kind 6 reports to: the preloader that tracks the open transports, and
 * the events sink that gets the event queued for when the last transport is gone.
 */
public final class ActivityCallbacks {
    public final DataPreloader dataPreloader;
    public final Events events;

    public ActivityCallbacks(Events events) {
        this.events = events;
        this.dataPreloader = new DataPreloader(this);
    }

    /** Receives the published events. */
    public interface Events {
        void publish(Object event);
    }
}
