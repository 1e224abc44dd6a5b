package imaging;

/**
 * Image loader helpers: the main-thread key builder used while the loader's cache is set up.
 */
public final class ImageUtils {

    public static final StringBuilder keyBuilder = new StringBuilder();

    private ImageUtils() {
    }
}
