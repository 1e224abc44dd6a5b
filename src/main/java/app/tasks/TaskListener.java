package app.tasks;

/**
 * Receives task events; DataTask forwards each event to its two listeners. A listener with
 * nothing to do for events keeps the empty default.
 */
public interface TaskListener {
    default void forward(TaskEvent taskEvent) {
    }
}
