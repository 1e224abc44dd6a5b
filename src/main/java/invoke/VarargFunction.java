package invoke;

/**
 * A function that takes its arguments as one array.
 */
public interface VarargFunction {
    Object apply(Object[] args);
}
