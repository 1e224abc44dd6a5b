/*
 * Shows one of two VPN screen messages when run, with the action given at construction picking
 * which: 0 gives message type 1, and any other value gives type 2.
 */
package app.listeners;

import android.content.Context;

import app.network.NetworkUtils;

import telmedor.pro.activity.OpenVPNActivity;

public final class VpnStatusToast implements Runnable {
    public final int action;
    public final OpenVPNActivity activity;

    public VpnStatusToast(OpenVPNActivity openVPNActivity, int action) {
        this.action = action;
        this.activity = openVPNActivity;
    }

    @Override
    public final void run() {
        // The OpenVPN activity serves as the context for both the string lookup and the message
        // display.
        Context context = this.activity;
        switch (this.action) {
            case 0:
                NetworkUtils.showMessage(context, 1, context.getString(2132017211));
                return;
            default:
                NetworkUtils.showMessage(context, 2, context.getString(2132017530));
                return;
        }
    }
}
