package app.model;

/**
 * An account bound to this device or activation code: account type, login, password and server URL.
 */
public final class DeviceItem {
    public final String type;
    public final String login;
    public final String password;
    public final String url;

    public DeviceItem(String type, String login, String password, String url) {
        this.type = type;
        this.login = login;
        this.password = password;
        this.url = url;
    }
}
