package app.eventmodel;

/**
 * Stand-in for Google datatransport's event priority (its runtime is not on the class path).
 */
public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
