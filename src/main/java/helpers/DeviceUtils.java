package helpers;

import app.network.NetworkUtils;

/** The device helpers (isTv, isTablet, showMessage) are app.network.NetworkUtils under this name. */
public final class DeviceUtils extends NetworkUtils {
}
