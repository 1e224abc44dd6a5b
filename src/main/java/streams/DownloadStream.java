package streams;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The byte stream of a file being downloaded, read once to the end while it is saved.
 */
public final class DownloadStream extends FilterInputStream {

    public DownloadStream(InputStream in) {
        super(in);
    }
}
