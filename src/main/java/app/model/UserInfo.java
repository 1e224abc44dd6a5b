package app.model;

/**
 * The user_info block of the panel's sign-in reply.
 */
public final class UserInfo {
    public String username;
    public String password;
    public String message;
    public String status;
    public String expDate;
    public String activeCons;
    public String maxConnections;
    public String isTrial;
    public String createdAt;
}
