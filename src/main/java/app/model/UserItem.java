package app.model;

/**
 * A saved sign-in (users table): row id, display name, credentials, server URL and account type ("xui" or "stream").
 */
public final class UserItem {
    public final String id;
    public final String name;
    public final String username;
    public final String password;
    public final String url;
    public final String type;

    public UserItem(String id, String name, String username, String password, String url, String type) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.password = password;
        this.url = url;
        this.type = type;
    }
}
