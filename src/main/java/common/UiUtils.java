package common;

import app.network.NetworkUtils;

/** The UI helpers (isTv, calculateItemWidth, showMessage, volume keys) are app.network.NetworkUtils under this name. */
public final class UiUtils extends NetworkUtils {
}
