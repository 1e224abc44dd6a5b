package app.model;

/**
 * The server_info block of the panel's sign-in reply.
 */
public final class ServerInfo {
    public boolean isXui;
    public String url;
    public String port;
    public String httpsPort;
    public String serverProtocol;
}
