package app.helpers;

import app.network.NetworkUtils;

/** The message helpers (show, showMessage) are app.network.NetworkUtils under this name. */
public final class MessageHelper extends NetworkUtils {
}
