package network;

/** Static flag of the download service's class, read and ignored where its code starts. */
public final class DebugFlags {
    public static final int DEFAULT_FLAG = 0;
}
