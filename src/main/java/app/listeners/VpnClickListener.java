/*
 * Handles clicks on the VPN screen. Kinds 0 and 1 swap the visibility of the same two views in
 * opposite directions. Kind 2 checks the host, port and, when shown, key fields, then starts a
 * connection in one of two ways. Other kinds open a system chooser for a profile file through the
 * activity's filePickerLauncher.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import telmedor.pro.activity.OpenVPNActivity;
import app.network.NetworkUtils;
import app.utils.MediaHelpers;

public final class VpnClickListener implements View.OnClickListener {
    public final int kind;
    public final OpenVPNActivity activity;

    public VpnClickListener(OpenVPNActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.findViewById(2131428383).setVisibility(View.VISIBLE);
                activity.findViewById(2131428447).setVisibility(View.GONE);
                return;
            case 1:
                activity.findViewById(2131428383).setVisibility(View.GONE);
                activity.findViewById(2131428447).setVisibility(View.VISIBLE);
                return;
            case 2:
                OpenVPNActivity vpnActivity = activity;
                TextView hostView = vpnActivity.hostField;
                boolean hasError = false;
                // Errors from the previous attempt are cleared first, because the focus choice
                // below reads getError and stale errors would steer it.
                hostView.setError(null);
                vpnActivity.portField.setError(null);

                String hostValue = vpnActivity.hostField.getText().toString();
                String portValue = vpnActivity.portField.getText().toString();
                String keyValue = vpnActivity.keyField.getText().toString();

                // Port gets one message when empty and another when it ends with a space. The host
                // is checked only for being empty.
                if(TextUtils.isEmpty(portValue)) {
                    vpnActivity.portField.setError(MediaHelpers.highlightText(vpnActivity.getString(2132017527)));
                    hasError = true;
                }
                else if(portValue.endsWith(" ")) {
                    vpnActivity.portField.setError(MediaHelpers.highlightText(vpnActivity.getString(2132017536)));
                    hasError = true;
                }

                if(TextUtils.isEmpty(hostValue)) {
                    vpnActivity.hostField.setError(MediaHelpers.highlightText(vpnActivity.getString(2132017527)));
                    hasError = true;
                }

                View focusView = null;
                boolean invalid = false;
                // When both fields fail, focus goes to the port, because port is checked before
                // host.
                if(hasError) {
                    if(vpnActivity.portField.getError() != null) {
                        focusView = vpnActivity.portField;
                    }
                    else if(vpnActivity.hostField.getError() != null) {
                        focusView = vpnActivity.hostField;
                    }

                    invalid = true;
                }

                // Visibility 0 is View.VISIBLE, so the key is required only while its field is
                // shown. A port error still takes focus; otherwise the key takes it only if
                // nothing else has.
                if(vpnActivity.keyField.getVisibility() == 0 && TextUtils.isEmpty(keyValue)) {
                    vpnActivity.keyField.setError(MediaHelpers.highlightText(vpnActivity.getString(2132017527)));
                    invalid = true;
                    if(vpnActivity.portField.getError() != null) {
                        focusView = vpnActivity.portField;
                    }
                    else if(focusView == null) {
                        focusView = vpnActivity.keyField;
                    }
                }

                // With any error and a field to focus, the method stops here and starts nothing.
                if(invalid && focusView != null) {
                    focusView.requestFocus();
                }
                else if(vpnActivity.keyField.getVisibility() == 0) {
                    // With the key field shown, the key, host and port are handed to a new thread,
                    // off the UI thread.
                    new Thread(new androidx.media3.exoplayer.audio.k_2(vpnActivity, keyValue, hostValue, portValue, 1)).start();
                }
                else if(!vpnActivity.configText.isEmpty()) {
                    // Without a key, the connection uses configText already held by the activity.
                    // If that is empty, an error message is shown instead.
                    vpnActivity.startVpnTunnel(vpnActivity.configText, hostValue, portValue);
                }
                else {
                    NetworkUtils.showMessage(vpnActivity, 2, "Failed to fetch VPN configuration.");
                }

                return;
            default :
                // The background changes before the chooser opens, whether or not a file is then
                // picked.
                activity.statusView.setBackgroundResource(2131231236);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/x-openvpn-profile", "text/plain"});
                intent.addCategory("android.intent.category.OPENABLE");
                activity.filePickerLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
                return;
        }
    }
}
