package downloads;

/**
 * The "preview shown" marker that PreviewSeekBar hands to the fade-in listener; nothing more is
 * done once the preview shows.
 */
public final class DownloadManager {
}
