package app.interfaces;

import app.callbacks.ListCallback;

/**
 * Receives the poster list of a get_poster request (LoadTask task 5).
 */
public interface PosterListener extends ListCallback {
}
