// Stand-in for a library session environment: the factory its requests come from and the current
// request handle.
package session;

import requests.RequestFactory;

public final class SessionHolder {

    public final RequestFactory factory;
    public Object handle;

    public SessionHolder(RequestFactory factory) {
        this.factory = factory;
    }
}
