package callbacks;

/**
 * Marker of the trial-account result callbacks (the result itself arrives through
 * ContentCallback.onCredentialsResult).
 */
public interface TrialCallback {
}
