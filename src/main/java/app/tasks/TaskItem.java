package app.tasks;

/**
 * Work that TaskRunner kind 0 hands an int argument to.
 */
public interface TaskItem {
    void handle(int argument);
}
