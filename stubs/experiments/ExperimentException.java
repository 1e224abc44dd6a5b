// Stand-in for Firebase A/B Testing's exception (AbtException): an experiment could not be set.
package experiments;

public class ExperimentException extends RuntimeException {

    public ExperimentException(String message) {
        super(message);
    }
}
