package listeners;

import app.interfaces.PosterListener;

/**
 * The poster callback of the sports home screen (get_poster).
 */
public interface ResponseListener extends PosterListener {
}
