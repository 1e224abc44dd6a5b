package callbacks;

/**
 * Progress of a catalog load (CatalogLoadTask): onStart before the request, onComplete with the
 * status ("1" success, "3" empty reply, "0" error) and the message that explains it.
 */
public interface ProgressListener {
    void onStart();

    void onComplete(String status, String message);
}
