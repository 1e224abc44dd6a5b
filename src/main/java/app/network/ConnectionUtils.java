package app.network;

/** The connection checks (isConnected, isOnline) are NetworkUtils under this name. */
public final class ConnectionUtils extends NetworkUtils {
}
