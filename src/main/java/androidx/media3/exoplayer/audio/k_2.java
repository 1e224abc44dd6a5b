package androidx.media3.exoplayer.audio;

import java.io.InputStream;
import java.net.URL;

import app.network.NetworkUtils;
import telmedor.pro.activity.OpenVPNActivity;

/**
 * Background work of the VPN screen. Kind 1 (the only kind used) fetches the configuration that
 * the key field names (its address), then starts the tunnel with it on the main thread.
 */
public final class k_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public k_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final OpenVPNActivity activity = (OpenVPNActivity) this.a;
        final String key = (String) this.b;
        final String host = (String) this.c;
        final String port = (String) this.d;
        String config;
        try {
            InputStream stream = new URL(key).openStream();
            config = OpenVPNActivity.readStream(stream);
        } catch (Exception e) {
            config = null;
        }
        final String fetched = config;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fetched == null || fetched.isEmpty()) {
                    NetworkUtils.showMessage(activity, 2, "Failed to fetch VPN configuration.");
                    return;
                }
                activity.configText = fetched;
                activity.startVpnTunnel(fetched, host, port);
            }
        });
    }
}
