package task;

import app.interfaces.PosterListener;

/**
 * The poster callback of the movie home screen (get_poster).
 */
public interface LoadListener extends PosterListener {
}
