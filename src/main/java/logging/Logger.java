package logging;

/**
 * The app's log level; 0 logs nothing extra.
 */
public final class Logger {

    public static int level = 0;

    private Logger() {
    }
}
