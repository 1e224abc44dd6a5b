package app.events;

/**
 * What a preloader hands its posted work to; an EventStore is one.
 */
public interface EventSource {
}
