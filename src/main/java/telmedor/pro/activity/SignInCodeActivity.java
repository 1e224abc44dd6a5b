/*
 * Sets up a landscape sign-in-by-code screen that loads a banner into the main content and draws a
 * QR code from the stored link-TV name plus the device's Android ID. Its buttons get
 * SignInCodeClickListener instances, each with its own case number. Phones get the hb manual
 * button and tablets the xc one, and several buttons are hidden unless select_stream is stored as
 * true. Back presses go to a callback registered on the back-pressed dispatcher.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;

import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.SignInCodeClickListener;
import app.prefs.AppHelper;
import app.utils.DeviceSessionHelper;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.config.AppConfig;

import telmedor.pro.R;

public class SignInCodeActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public DatabaseHelper dataStore;
    public ApiRequest layoutStyler;
    public AppHelper preferences;
    public EditText codeInput;
    public DeviceSessionHelper contextHelper;
    public String androidId = "N/A";
    public String primaryName, secondaryName;
    public boolean isTablet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_signin_code);
        EdgeToEdge.enable(this);
        View root7 = findViewById(R.id.main_layout);
        if (root7 != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root7, new ServiceRegistrarAdapter(1));
        }
        c_2.I(this);
        // Cached once; below it decides which manual-entry button is shown and receives a
        // listener.
        isTablet = DeviceUtils.isTablet(this);
        c_2.t(this);
        c_2.u(this);
        c_2.v(this);
        // Assumes activity_signin_code defines main_layout and each button id used below, since
        // these lookup results are used directly.
        findViewById(R.id.main_layout).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        contextHelper = new DeviceSessionHelper((Context) this);
        layoutStyler = new ApiRequest(this);
        preferences = new AppHelper(this,15);
        dataStore = new DatabaseHelper(this);
        codeInput = findViewById(R.id.xui_details);
        findViewById(R.id.btn_dns_select).setOnClickListener(new SignInCodeClickListener(this,4));
        findViewById(R.id.btn_xui_add).setOnClickListener(new SignInCodeClickListener(this,5));
        findViewById(R.id.btn_sign_code_oven).setOnClickListener(new SignInCodeClickListener(this,6));
        View ovenBtn = findViewById(R.id.btn_sign_code_oven);
        // The oven button's visibility follows the is_oven result, though the select_stream step
        // at the end can still hide it.
        boolean isOven = com.google.protobuf.Q_2.o(
                (SharedPreferences) preferences.prefs,
                "is_oven", false, Boolean.TRUE
        );
        ovenBtn.setVisibility(isOven ? View.VISIBLE : View.GONE);
        if (DeviceUtils.isTablet(this)) {
            codeInput.requestFocus();
        }
        O_2 callback1 = new O_2(this,11);
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is dropped on destroy.
        getOnBackPressedDispatcher().addCallback(this,callback1);
        androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        // Whitespace-only values become an empty string; anything else is kept as stored.
        primaryName = (!preferences.getAppZap().trim().isEmpty()) ? preferences.getAppZap() : "";
        secondaryName = (!preferences.getAppLinkTv().trim().isEmpty()) ? preferences.getAppLinkTv() : "";
        View hbRow = findViewById(R.id.code_manual_button_hb);
        View xcRow = findViewById(R.id.code_manual_button_xc);
        LinearLayout mainContent = findViewById(R.id.main_content);
        layoutStyler.loadBanner(mainContent, AppConfig.LAYOUT_STYLE);
        ImageView qrCode = findViewById(R.id.img_qr_code);
        try {
            // The payload is secondaryName directly followed by androidId, so both must be set
            // first; a WriterException is printed and leaves the image unset.
            qrCode.setImageBitmap(bitmap.BitmapHelper.toBitmap(new com.google.zxing.qrcode.QRCodeWriter().encode(secondaryName + androidId, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512)));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_sign_code_reset).setOnClickListener(new SignInCodeClickListener(this,0));
        // Only the visible row gets a listener: phones use hb with case 1, and tablets use xc with
        // case 2.
        if (!isTablet) {
            findViewById(R.id.code_manual_button_hb).setOnClickListener(new SignInCodeClickListener(this,1));
            xcRow.setVisibility(View.GONE);
            hbRow.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.code_manual_button_xc).setOnClickListener(new SignInCodeClickListener(this,2));
            xcRow.setVisibility(View.VISIBLE);
            hbRow.setVisibility(View.GONE);
        }
        findViewById(R.id.code_16_digit_button_oven).setOnClickListener(new SignInCodeClickListener(this,3));
        Boolean Stream = preferences.getBoolean2("select_stream");
        // Runs last, so it overrides the tablet branch and the is_oven result: a false or missing
        // select_stream hides both manual buttons and the oven and reset buttons.
        if (!Boolean.TRUE.equals(Stream)) {
            findViewById(R.id.code_manual_button_xc).setVisibility(View.GONE);
            findViewById(R.id.btn_sign_code_oven).setVisibility(View.GONE);
            findViewById(R.id.btn_sign_code_reset).setVisibility(View.GONE);
            findViewById(R.id.code_manual_button_hb).setVisibility(View.GONE);
        }
    }
}
