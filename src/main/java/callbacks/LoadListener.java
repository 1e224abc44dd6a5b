package callbacks;

import app.interfaces.AccountListener;

/**
 * The account callback of the device sign-in screen (get_device_user).
 */
public interface LoadListener extends AccountListener {
}
