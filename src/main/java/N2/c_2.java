package N2;

/**
 * Stands in for a library-internal value type that only AsyncTaskExecutor's abstract q(...)
 * names; nothing makes or reads one.
 */
public class c_2 {
}
