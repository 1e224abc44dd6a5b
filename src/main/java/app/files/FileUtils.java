package app.files;

import java.io.File;

/**
 * File helpers for clearing cached data.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes what dir holds, folders with their contents; dir itself stays. */
    public static void deleteRecursive(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteRecursive(child);
            }
            child.delete();
        }
    }
}
