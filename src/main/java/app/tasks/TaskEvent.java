package app.tasks;

/**
 * An event that a TaskListener receives.
 */
public final class TaskEvent {
}
