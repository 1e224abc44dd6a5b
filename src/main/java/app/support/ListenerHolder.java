package app.support;

import java.util.ArrayList;

/**
 * The listeners told about network changes (the YouTube player's cue actions); NetworkListener,
 * CallbackRunner and CallbackInvoker walk items.
 */
public final class ListenerHolder {
    public final ArrayList items = new ArrayList();
}
