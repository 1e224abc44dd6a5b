/*
 * Collects host, port and key input and reads VPN configuration text, either from a content Uri or
 * from any InputStream. onCreate binds the three input fields and the status view and wires four
 * controls to VpnClickListener with indices 0 to 3. The file picker's result goes to
 * CallbackAdapter(this, 6). startVpnTunnel stops early unless a username, a password and
 * configuration text are all present.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.c_2;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.InsetsPaddingListener;
import app.listeners.VpnClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.WeakHashMap;

import app.utils.MediaHelpers;

public class OpenVPNActivity extends BaseActivity {

    public EditText portField, keyField, hostField;
    public TextView statusView;
    /**
     * Holds the loaded configuration text. It starts as an empty string, which startVpnTunnel
     * treats as missing.
     */
    public String configText = "";


    /**
     * Registered in a field initializer because androidx requires registerForActivityResult to run
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher filePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 6));

    /**
     * Reads the whole stream line by line and adds a newline after every line, including the last,
     * so "a\nb" comes back as "a\nb\n". Closing the reader also closes the wrapped stream.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Uses the same line joining as readStream, but opens the stream through the ContentResolver
     * for the given Uri; try-with-resources closes both the stream and the reader.
     */
    public final String readUri(Uri uri) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        }
        return builder.toString();
    }

    public final void startVpnTunnel(String username, String password, String config) {
        // TextUtils.isEmpty counts null as empty, so any null or zero-length argument shows the
        // failure message and returns early.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(config)) {
            NetworkUtils.showMessage(this, 2, "Failed to fetch VPN configuration.");
            return;
        }

        try {
        } catch (Exception e) {
            NetworkUtils.showMessage(this, 2, "Failed to start VPN");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623988);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);

        View rootView = findViewById(2131429124);
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView,new InsetsPaddingListener(14));
        }

        c_2.I(this);

        hostField = findViewById(2131427917);
        portField = findViewById(2131427906);
        keyField = findViewById(2131427916);

        findViewById(2131428798).setOnClickListener(new VpnClickListener(this, 0));
        findViewById(2131428799).setOnClickListener(new VpnClickListener(this, 1));
        findViewById(2131428385).setOnClickListener(new VpnClickListener(this, 2));
        statusView = findViewById(2131427515);
        statusView.setOnClickListener(new VpnClickListener(this, 3));

    }


}
