package app.interfaces;

import app.callbacks.ListCallback;

/**
 * Receives the account list of a device or activation-code request (LoadTask task 6).
 */
public interface AccountListener extends ListCallback {
}
