/*
 * Shows a landscape device sign-in screen with the device's Android ID, a stored share link, a QR
 * code and a list of device entries. onCreate builds a "get_device_user" request keyed by the
 * Android ID and runs it in a LoadTask whose results go to a CallbackHandler; without a network it
 * shows a toast and the empty state at once. updateListVisibility switches between the list, the
 * loading bar and an inflated placeholder according to deviceItems. Buttons receive
 * SignInDeviceClickListener instances by case number, and are shown or hidden by tablet, is_oven,
 * select_stream, is_trial and login state.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.listeners.CallbackHandler;
import app.listeners.LoadTask;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.SignInDeviceClickListener;
import app.prefs.AppHelper;
import app.utils.DeviceSessionHelper;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import java.util.ArrayList;

import views.AccessibilityUtils;

import callbacks.LoadListener;

import telmedor.pro.R;

public class SignInDeviceActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public DatabaseHelper dataStore;
    public ApiRequest layoutStyler;
    public AppHelper preferences;
    public FrameLayout emptyContainer;
    public DeviceSessionHelper contextHelper;
    public String androidId = "N/A";
    public RecyclerView deviceList;
    public ProgressBar loadingBar;
    /**
     * Raw list read by updateListVisibility; onCreate creates it empty before any load starts.
     */
    public ArrayList deviceItems;
    public String primaryName, secondaryName;
    public boolean isTablet;

    /**
     * Requires deviceItems, deviceList, loadingBar and emptyContainer to be set, which onCreate
     * does before its first call. With entries, the list shows and the loader and placeholder
     * hide; with none, the loader hides and the placeholder is rebuilt.
     */
    public final void updateListVisibility() {
        if (!deviceItems.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first means repeated calls leave one placeholder rather than stacking
            // copies.
            emptyContainer.removeAllViews();
            android.view.LayoutInflater inflater = (android.view.LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout params of item_empty_trial are not
            // applied; addView then gives it default ones.
            View view = inflater.inflate(R.layout.item_empty_trial, null);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_device);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View root4 = findViewById(R.id.main_layout);
        if (root4 != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root4, new ServiceRegistrarAdapter(2));
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        c_2.v(this);
        View root5 = AccessibilityUtils.findViewOrNull(this,R.id.main_layout);
        if (root5 != null) root5.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        contextHelper = new DeviceSessionHelper((Context) this);
        // Read early because the ID label, the load request and the QR payload all use it.
        androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        TextView deviceIdText = (TextView) AccessibilityUtils.findViewOrNull(this,R.id.device_id);
        // Shown with a leading hash; for example, ID a1 displays as #a1.
        if (deviceIdText != null) deviceIdText.setText("#" + androidId);
        TextView saveValues = (TextView) AccessibilityUtils.findViewOrNull(this,R.id.dns_name);
        layoutStyler = new ApiRequest(this);
        preferences = new AppHelper(this,15);
        dataStore = new DatabaseHelper(this);
        // Created before the network check, since the offline branch calls updateListVisibility
        // straight away.
        deviceItems = new ArrayList();
        emptyContainer = (FrameLayout) AccessibilityUtils.findViewOrNull(this,R.id.layout_empty);
        loadingBar = (ProgressBar) AccessibilityUtils.findViewOrNull(this,R.id.loader_custom_xui_trial);
        if (saveValues != null) {
            // The share link is shown only when it has non-blank text; whitespace-only gives an
            // empty label.
            saveValues.setText(!preferences.getShareLink().trim().isEmpty() ? preferences.getShareLink() : "");
        }
        primaryName = (!preferences.getAppZap().trim().isEmpty()) ? preferences.getAppZap() : "";
        secondaryName = (!preferences.getAppLinkTv().trim().isEmpty()) ? preferences.getAppLinkTv() : "";
        AccessibilityUtils.setClickListener(this,R.id.btn_trial_dns_manage, new SignInDeviceClickListener(this,6));
        AccessibilityUtils.setClickListener(this,R.id.btn_sign_code_oven, new SignInDeviceClickListener(this,7));
        boolean isOven = com.google.protobuf.Q_2.o(
            (SharedPreferences) preferences.prefs,
            "is_oven", false, Boolean.TRUE
        );
        AccessibilityUtils.setVisibility(this,R.id.btn_sign_code_oven, isOven ? View.VISIBLE : View.GONE);
        ImageView syncBtn = (ImageView) AccessibilityUtils.findViewOrNull(this,R.id.sync_button);
        AccessibilityUtils.setClickListener(this,R.id.sync_button, new SignInDeviceClickListener(this,8));
        // Shown only when not logged in; the is_trial step near the end hides it again whenever
        // is_trial is not true.
        if (!preferences.isLoggedIn() && syncBtn != null) syncBtn.setVisibility(View.VISIBLE);
        deviceList = (RecyclerView) AccessibilityUtils.findViewOrNull(this,R.id.list_items);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SignInDeviceActivity.this, 1, false);
        deviceList.setLayoutManager(layoutManager);
        deviceList.setItemAnimator(new DefaultItemAnimator());
        deviceList.setNestedScrollingEnabled(false);
        if (!app.network.NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            updateListVisibility();
        } else {
            // The request arguments are the action name, three empty strings and the Android ID,
            // and the task reports to CallbackHandler case 8.
            LoadTask loadTask = new LoadTask((LoadListener) new CallbackHandler(this,8), layoutStyler.buildRequest("get_device_user", "", "", "", androidId));
            loadTask.execute();
        }
        // Back presses go to a dispatcher callback bound to this activity's lifecycle.
        O_2 callback2 = new O_2(this,12);
        getOnBackPressedDispatcher().addCallback(this,callback2);
        isTablet = DeviceUtils.isTablet(this);
        View btnReset = AccessibilityUtils.findViewOrNull(this,R.id.btn_sign_code_reset);
        View btnHint = AccessibilityUtils.findViewOrNull(this,R.id.code_manual_button_xc);
        // Unlike the first sign-in screen, the stored app_name is used without normalizing, so the
        // payload is that name followed by the Android ID.
        String linkTv = ((SharedPreferences) preferences.prefs).getString("app_name", "");
        ImageView qrCode2 = (ImageView) AccessibilityUtils.findViewOrNull(this, R.id.img_qr_code);
        try {
            qrCode2.setImageBitmap(bitmap.BitmapHelper.toBitmap(new com.google.zxing.qrcode.QRCodeWriter().encode(linkTv + androidId, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512)));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        AccessibilityUtils.setClickListener(this,R.id.signin_dns_manage, new SignInDeviceClickListener(this,0));
        // The same epgCheckPushButton2 view gets case 2 on phones and case 4 on tablets. Phones
        // show the reset button with case 1; tablets show code_manual_button_xc with case 3.
        if (!isTablet) {
            AccessibilityUtils.setClickListener(this,R.id.btn_sign_code_reset, new SignInDeviceClickListener(this,1));
            if (btnHint != null) btnHint.setVisibility(View.GONE);
            if (btnReset != null) btnReset.setVisibility(View.VISIBLE);
            AccessibilityUtils.setClickListener(this,R.id.epgCheckPushButton2, new SignInDeviceClickListener(this,2));
        } else {
            AccessibilityUtils.setClickListener(this,R.id.code_manual_button_xc, new SignInDeviceClickListener(this,3));
            AccessibilityUtils.setClickListener(this,R.id.epgCheckPushButton2, new SignInDeviceClickListener(this,4));
            if (btnHint != null) btnHint.setVisibility(View.VISIBLE);
            if (btnReset != null) btnReset.setVisibility(View.GONE);
        }
        Boolean Stream = preferences.getBoolean2("select_stream");
        // A false or missing select_stream hides the xc, oven, reset and epgCheckPushButton2
        // buttons, overriding the device branch above.
        if (!Boolean.TRUE.equals(Stream)) {
            AccessibilityUtils.setVisibility(this,R.id.code_manual_button_xc, View.GONE);
            AccessibilityUtils.setVisibility(this,R.id.btn_sign_code_oven, View.GONE);
            AccessibilityUtils.setVisibility(this,R.id.btn_sign_code_reset, View.GONE);
            AccessibilityUtils.setVisibility(this,R.id.epgCheckPushButton2, View.GONE);
        }
        Boolean IsTrial = preferences.getBoolean2("is_trial");
        if (!Boolean.TRUE.equals(IsTrial)) {
            AccessibilityUtils.setVisibility(this,R.id.sync_button, View.GONE);
        }
        // Attached last and outside every visibility gate, so code_16_digit_button_oven always
        // gets case 5.
        AccessibilityUtils.setClickListener(this,R.id.code_16_digit_button_oven, new SignInDeviceClickListener(this,5));
    }
}
