/*
 * Connectivity callback that turns network availability and loss into cue dispatches on the main
 * thread. It posts a new CallbackRunner for each event: action 0 when a network is available, 1
 * when it is lost.
 */
package app.connectivity.listeners;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import app.support.ListenerHolder;

public final class NetworkListener extends ConnectivityManager.NetworkCallback {
    public final ListenerHolder listeners;
    /**
     * Bound to the main looper, so the runners execute there rather than on the thread that
     * delivers the network callback.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkListener(ListenerHolder listenerHolder) {
        this.listeners = listenerHolder;
    }

    @Override
    public final void onAvailable(Network network) {
        CallbackRunner callbackRunner = new CallbackRunner(this.listeners, 0);
        this.mainHandler.post(callbackRunner);
    }

    @Override
    public final void onLost(Network network) {
        CallbackRunner callbackRunner = new CallbackRunner(this.listeners, 1);
        this.mainHandler.post(callbackRunner);
    }
}
