package app.worker;

/**
 * One dex file's entry of the app's startup profile, as the profile writer collects them.
 */
public final class ChunkInfo {

    public final String dexName;
    public final long checksum;

    public ChunkInfo(String dexName, long checksum) {
        this.dexName = dexName;
        this.checksum = checksum;
    }
}
