/*
 * Shows the trial status for this device. onCreate builds the screen, derives a device ID from the
 * platform's android_id and, only when a connection exists, hands a get_trial request carrying
 * that ID to a ContentLoadTask together with a CallbackDispatcher bound to this activity.
 * showStatus is the static entry point that writes the status text and reveals the action area,
 * and it relies on the view fields that onCreate binds.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.listeners.CallbackDispatcher;
import app.listeners.ContentLoadTask;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.TrialAccountClickListener;
import app.network.NetworkUtils;
import app.prefs.AppHelper;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import java.util.WeakHashMap;

public class TrialAccountActivity extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    public ApiRequest trialClient;
    public ProgressDialog progressDialog;
    public AppHelper bannerHelper;
    public String deviceId = "N/A";
    public TextView idText, statusText, expiryText;
    public LinearLayout actionLayout;
    public DatabaseHelper dialogHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624025);
        // Android's orientation value 0 is landscape, so the screen is locked sideways.
        setRequestedOrientation(DEFAULT_VALUE);
        EdgeToEdge.enable(this);

        View r_bg = findViewById(2131429124);
        if (r_bg != null) {
            ServiceRegistrarAdapter r_adp_bg = new ServiceRegistrarAdapter(4);
            ViewCompat.setOnApplyWindowInsetsListener(r_bg, r_adp_bg);
        }

        c_2.I(TrialAccountActivity.this);
        c_2.t(TrialAccountActivity.this);
        c_2.u(TrialAccountActivity.this);
        c_2.v(TrialAccountActivity.this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);

        trialClient = new ApiRequest(this);

        bannerHelper = new AppHelper(this, 15);

        dialogHelper = new DatabaseHelper(this);

        findViewById(2131428838).setOnClickListener(new TrialAccountClickListener(this, 0));

        // The ID is the secure android_id upper-cased and prefixed with "ID", so a value such as
        // "3f9a" becomes "ID3F9A"; the same string is shown on screen and sent with the request.
        deviceId = "ID" + Settings.Secure.getString(this.getContentResolver(), "android_id").toUpperCase();
        ((TextView) findViewById(2131429417)).setText(deviceId);

        idText = (TextView) findViewById(2131429314);
        statusText = (TextView) findViewById(2131429299);
        actionLayout = (LinearLayout) findViewById(2131428384);
        expiryText = (TextView) findViewById(2131429315);

        // When offline, a message is shown and onCreate returns before any request is built, so
        // nothing fills the status or the action area for this launch.
        if (!NetworkUtils.isConnected(this)) {
            NetworkUtils.showMessage(this, 2, getString(2132017531));
            return;
        }

        ContentLoadTask loadTask = new ContentLoadTask(new CallbackDispatcher(this, 5), trialClient.buildRequest("get_trial", deviceId, "", "", ""));
        loadTask.start();
    }

    /**
     * Static, so the activity is passed in explicitly. It reads statusText and actionLayout, so
     * onCreate must have run first, and because it changes views it belongs on the UI thread. A
     * true flag selects one status string and false selects the other. In both cases the action
     * layout becomes visible and clickable with listener mode 1.
     */
    public static void showStatus(TrialAccountActivity activity, boolean isActive) {
        TextView statusText = activity.statusText;

        if (isActive) {
            statusText.setText(activity.getString(2132017462));
        } else {
            statusText.setText(activity.getString(2132017788));
        }

        activity.actionLayout.setVisibility(View.VISIBLE);
        activity.actionLayout.setOnClickListener(new TrialAccountClickListener(activity, 1));
    }

}
