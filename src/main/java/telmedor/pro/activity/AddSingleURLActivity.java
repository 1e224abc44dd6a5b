/*
 * Screen for adding one named URL. It holds the name and URL inputs, a progress dialog and a
 * DatabaseHelper that onDestroy closes. AddSingleURLClickListener indices 0 and 1 handle the two
 * buttons. showUrlInput either switches containers at once or posts an AddSingleURLTask after a
 * delay. The back key shows a dialog instead of finishing.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;

import androidx.media3.extractor.mp4.b_2;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.AddSingleURLClickListener;
import app.listeners.AddSingleURLTask;

import java.util.WeakHashMap;

import app.dialog.Dialogs;

import app.data.DatabaseHelper;

import app.utils.MediaHelpers;

public class AddSingleURLActivity extends BaseActivity {

    public static final int ZERO = 0;
    public DatabaseHelper helper;
    public AppHelper preferences;

    public EditText nameInput;
    public EditText urlInput;
    public ProgressDialog progressDialog;
    /**
     * With false it hides one container and shows the other at once. With true it posts
     * AddSingleURLTask kind 0 to the main looper after 400 ms, so the change happens later and not
     * inside this call.
     */
    public static void showUrlInput(AddSingleURLActivity addSingleURLActivity, boolean z) {
        if (!z) {
            addSingleURLActivity.findViewById(2131428145).setVisibility(View.GONE);
            addSingleURLActivity.findViewById(2131428709).setVisibility(View.VISIBLE);

        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AddSingleURLTask(addSingleURLActivity, 0), 400);
        }
    }

    @Override
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131623966);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        View findViewById = findViewById(2131429124);
        if (findViewById != null) {
            b_2 insetsListener = new b_2(21);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        c_2.v(this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        preferences = new AppHelper(this, 15);
        helper = new DatabaseHelper(this);

        nameInput = (EditText) findViewById(2131427902);
        urlInput = (EditText) findViewById(2131427916);

        // Index 0 and index 1 of the click listener bind two separate controls.
        findViewById(2131428384).setOnClickListener(new AddSingleURLClickListener(this, 0));

        findViewById(2131428834).setOnClickListener(new AddSingleURLClickListener(this, 1));
        // On TV the second control loses focus in touch mode and the name field takes focus, so
        // D-pad input starts at the form.
        if (NetworkUtils.isTvMode(this)) {
            findViewById(2131428834).setFocusableInTouchMode(false);
            nameInput.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new O_2(this,3));
    }

    @Override
    public final void onDestroy() {
        // Any exception from closing the helper is swallowed, so super.onDestroy always runs.
        try {
            helper.close();
        } catch (Exception e) {
            int i = MediaHelpers.DEFAULT_FLAG;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back key-down opens the dialog and consumes the event instead of finishing.
        if (keyEvent.getAction() == 0 && i == 4) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }



}
