package app.stream;

import java.io.InputStream;

/**
 * Hands out the messages a call received, one stream each, and null when there are no more.
 */
public interface MessageSource {

    InputStream next();
}
