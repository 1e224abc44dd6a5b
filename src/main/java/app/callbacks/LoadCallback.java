package app.callbacks;

import app.interfaces.AccountListener;

/**
 * The account callback of the activation-code screen (get_activation_code).
 */
public interface LoadCallback extends AccountListener {
}
