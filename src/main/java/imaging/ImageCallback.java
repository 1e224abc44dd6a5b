package imaging;

import com.squareup.picasso.Callback;

/**
 * An image load's completion callback (Picasso's Callback): runPendingTask is the failure path,
 * where the caller runs its fallback.
 */
public interface ImageCallback extends Callback {

    void runPendingTask();

    @Override
    default void onError(Exception e) {
        runPendingTask();
    }
}
