package N2;

/**
 * Stands in for a library-internal entry type of AsyncTaskExecutor's merged code (the int
 * constructor fills its list with these); nothing reads them.
 */
public class n_2 {
}
