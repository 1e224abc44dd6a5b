/*
 * Builds a landscape sign-in screen that runs in xui mode by default, or in stream mode when the
 * launching Intent's "from" extra is "stream". onCreate reads stored settings through AppHelper
 * and draws a QR code from the stored app name plus the device's Android ID. It also attaches
 * click listeners, hides buttons according to stored flags, and prepares a DNS choice adapter
 * whose rows come from a database table picked by the mode. toggleViews picks the visible form,
 * and the back key opens a dialog instead of the default handling.
 */
package telmedor.pro.activity;

import helpers.DeviceUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import app.dialog.Dialogs;
import app.adapter.RowAdapter;
import app.data.DatabaseHelper;
import app.listeners.CallbackAdapter;
import app.listeners.ClickDispatcher;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.SignInClickListener;
import app.prefs.AppHelper;
import app.support.MultiHolder;
import app.utils.DeviceSessionHelper;

import base.BaseActivity;

import java.util.ArrayList;

import views.AccessibilityUtils;

import app.model.DnsEntry;

import telmedor.pro.R;

public class SignInActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Defaults to true and is cleared only when the "from" extra equals "stream". It picks both
     * the DNS table (tbl_dns_xui or tbl_dns_stream) and the preference flag (is_xui_dns or
     * is_stream_dns) that gates loading that table.
     */
    public boolean xuiMode = true;

    public AppHelper preferences;
    public LinearLayout contentLayout;
    public RowAdapter dnsAdapter;
    /**
     * Starts false, so the toggle icon is first drawn as ic_tog_hide; the toggle listener is
     * handed the icon view itself.
     */
    public boolean passwordVisible = false;
    public EditText firstInput, secondInput, thirdInput, fourthInput;
    public String appName;
    public DatabaseHelper dataStore;
    public DeviceSessionHelper contextHelper;
    public String androidId = "N/A";
    public MultiHolder updateHandler;
    
    /**
     * Shows exactly one of the two forms. The DNS select
     * button is only ever shown here, and only on tablets. The false branch does not hide it
     * again.
     */
    public final void toggleViews(boolean isXuiDns) {
        if(isXuiDns) {
            AccessibilityUtils.setVisibility(this,R.id.simple_signin_form, View.VISIBLE);
            AccessibilityUtils.setVisibility(this,R.id.xtream_signin_form, View.GONE);
            if (DeviceUtils.isTablet(this)) AccessibilityUtils.show(this,R.id.btn_dns_select);
        } else {
            AccessibilityUtils.setVisibility(this,R.id.simple_signin_form, View.GONE);
            AccessibilityUtils.setVisibility(this,R.id.xtream_signin_form, View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise every lookup
        // returns null and the null-checked steps are skipped.
        setContentView(R.layout.activity_signin);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        preferences = new AppHelper(this,15);
        dataStore = new DatabaseHelper(this);
        updateHandler = new MultiHolder(this, 16);
        EdgeToEdge.enable(this);
        View root8 = findViewById(R.id.main_layout);
        if (root8 != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root8, new ServiceRegistrarAdapter(0));
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        c_2.v(this);
        View root9 = findViewById(R.id.main_layout);
        if (root9 != null) root9.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        android.content.Intent intent = getIntent();
        // A missing extra, or any value other than exactly "stream", keeps xui mode.
        String from = intent.getStringExtra("from");
        if (from != null && from.equals("stream")) {
            xuiMode = false;
        }
        contextHelper = new DeviceSessionHelper((Context) this);
        contentLayout = findViewById(R.id.signin_content);

        firstInput = findViewById(R.id.xui_url);
        secondInput = findViewById(R.id.xui_password);
        thirdInput = findViewById(R.id.xui_username);
        fourthInput = findViewById(R.id.xui_dns_add_name);
        // Read with an empty default and handed to the DNS manage listener below.
        String qrLink = ((SharedPreferences) preferences.prefs).getString("link_qrcode","");
        String at = ((SharedPreferences) preferences.prefs).getString("app_name","");
        // Null or whitespace-only names become an empty string; other names are kept untrimmed.
        appName = (at == null || at.trim().isEmpty()) ? "" : at;
        TextView linkqrcodeTextView = (TextView) findViewById(R.id.dns_name);
        String linkqrcode = preferences.getShareLink();
        if (linkqrcodeTextView != null) {
            linkqrcodeTextView.setText((linkqrcode == null || linkqrcode.trim().isEmpty()) ? "" : linkqrcode);
        }
        // Must be read before the QR encode, whose payload is appName directly followed by this
        // ID. For appName "Box" and ID "a1" the encoded text is "Boxa1"; a null ID would be
        // appended as the text null.
        androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        ImageView qrCode3 = (ImageView) findViewById(R.id.img_qr_code);
        if (qrCode3 != null) {
            try {
                // Encodes a 512 by 512 QR matrix and converts it to a bitmap; on WriterException
                // the trace is printed and the image is left unchanged.
                qrCode3.setImageBitmap(bitmap.BitmapHelper.toBitmap(new com.google.zxing.qrcode.QRCodeWriter().encode(appName + androidId, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512)));
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (com.google.zxing.WriterException e) {
                e.printStackTrace();
            }
        }
        View androidIdInner = findViewById(R.id.signin_dns_manage);
        if (androidIdInner != null) {
            androidIdInner.setOnClickListener(new ClickDispatcher(this, qrLink,5));
        }
        ImageView passToggle = (ImageView) findViewById(R.id.xui_passtoggle);
        if (passToggle != null) {
            // The icon is set from passwordVisible before the listener is attached, so the first
            // drawn state matches the initial flag.
            passToggle.setImageResource(passwordVisible ? R.drawable.ic_tog_show : R.drawable.ic_tog_hide);
            passToggle.setOnClickListener(new ClickDispatcher(this, passToggle,6));
        }
        View resetView = findViewById(R.id.btn_dns_select);
        if (resetView != null) resetView.setOnClickListener(new SignInClickListener(this,0));
        View addXui = findViewById(R.id.btn_xui_add);
        if (addXui != null) addXui.setOnClickListener(new SignInClickListener(this,1));
        View addSimple = findViewById(R.id.btn_sign_code_oven);
        if (addSimple != null) {
            addSimple.setOnClickListener(new SignInClickListener(this,2));
            boolean isOven = com.google.protobuf.Q_2.o(
                    (SharedPreferences) preferences.prefs,
                    "is_oven", false, Boolean.TRUE
            );
            // The oven button is shown only when the result for the is_oven key is true.
            addSimple.setVisibility(isOven ? View.VISIBLE : View.GONE);
        }
        if (xuiMode) {
            Boolean checkTrial =  preferences.getBoolean2("is_trial");
            boolean isTrialAllowed = Boolean.FALSE.equals(checkTrial);
        }
        if (DeviceUtils.isTablet(this)) {
            if (firstInput != null) firstInput.requestFocus();
        }

        // Runs after the is_oven step, so when select_stream is false or not stored, the oven
        // button and the DNS manage view end up hidden whatever is_oven says.
        Boolean Stream = preferences.getBoolean2("select_stream");
        if (!Boolean.TRUE.equals(Stream)) {
            if (addSimple != null) addSimple.setVisibility(View.GONE);
            if (androidIdInner != null) androidIdInner.setVisibility(View.GONE);
        }
        ArrayList<DnsEntry> dnsList = new ArrayList<>();
        // The custom entry with an empty value always sits at index 0, so the adapter never
        // receives an empty list even when no rows load.
        dnsList.add(new DnsEntry(getString(R.string.dns_custom), ""));
        // Any exception while reading the flag or the rows is swallowed, leaving the list with
        // just the custom entry.
        try {
            String table_name = "";
            boolean dnsAllowed;

            if (xuiMode) {
                boolean dnsFlag = Boolean.TRUE.equals(((SharedPreferences) preferences.prefs).getBoolean("is_xui_dns", false));
                table_name = "tbl_dns_xui";
                dnsAllowed = dnsFlag;
            } else {
                boolean dnsFlag = Boolean.TRUE.equals(((SharedPreferences) preferences.prefs).getBoolean("is_stream_dns", false));
                table_name = "tbl_dns_stream";
                dnsAllowed = dnsFlag;
            }

            // Stored rows are added only when the mode's flag is true and the table returned at
            // least one entry.
            if (dnsAllowed) {
                ArrayList fetchedEntries = new ArrayList<>(dataStore.getDnsEntries(table_name));
                if (!fetchedEntries.isEmpty()) {
                    dnsList.addAll(fetchedEntries);
                }
            }
        } catch (Exception e) {
            // ignored
        }
        // The adapter takes the assembled list plus a CallbackAdapter with case 12 for its
        // callbacks.
        dnsAdapter = new RowAdapter(this, dnsList, new CallbackAdapter(this,12));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press opens the simple dialog and returns true, so the default back handling
        // does not finish the activity; other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
