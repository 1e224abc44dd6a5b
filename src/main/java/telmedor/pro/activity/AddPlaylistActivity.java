/*
 * Lets the user add a playlist through either of two input modes chosen by radio buttons, a file
 * path or a name and URL. The form state lives in the fields: selectedPath, the status and path
 * views, and isFileMode. setEditMode switches which input block is visible, and clearFields resets
 * the form. Click handlers and two activity-result callbacks, all built with this activity and an
 * index, drive the flow. The back key shows a dialog instead of closing the screen.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.media3.extractor.mp4.b_2;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.ActionCallback;
import app.listeners.AddPlaylistClickListener;
import app.listeners.AddPlaylistResultCallback;

import app.data.DatabaseHelper;

import java.util.WeakHashMap;

import app.dialog.Dialogs;

public class AddPlaylistActivity extends BaseActivity {

    /**
     * The MIME type strings for the mpegurl playlist family.
     */
    public static final String[] MIME_TYPES = {"audio/mpegurl", "audio/x-mpegurl", "application/x-mpegurl", "application/vnd.apple.mpegurl"};
    public TextView pathView;
    public ActivityResultLauncher folderPickerLauncher;
    public DatabaseHelper progressHelper;
    public AlertDialog progressDialog;
    public EditText nameInput;
    public EditText urlInput;
    public ActivityResultLauncher filePickerLauncher;
    public TextView statusView;
    /**
     * Starts empty and goes back to empty in clearFields.
     */
    public String selectedPath = "";

    public ActionCallback playlistHelper;
    /**
     * Boxed Boolean that starts true; setEditMode keeps it in step with the visible block.
     */
    public Boolean isFileMode = true;
    public AppHelper preferences;

    /**
     * Path and status are reset at once. The two text fields are cleared in a Runnable posted to
     * the main looper with zero delay, so they are emptied after the current message finishes, not
     * inside it.
     */
    public final void clearFields() {
        selectedPath = "";
        statusView.setText("");
        pathView.setBackgroundResource(2131231230);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                nameInput.setText("");
                urlInput.setText("");
            }
        };
        handler.postDelayed(r, 0L);
    }

    /**
     * Shows exactly one of the two containers. In TV mode the local branch also moves focus to the
     * control that has click handler index 2.
     */
    public final void showPlaylistForm(boolean isLocalPlaylist) {
        if (isLocalPlaylist)
        {
            findViewById(2131428145).setVisibility(View.VISIBLE);
            findViewById(2131428709).setVisibility(View.GONE);

            if (NetworkUtils.isTvMode(this)) {
                findViewById(2131428384).requestFocus();
            }
        }
        else {
            findViewById(2131428145).setVisibility(View.GONE);
            findViewById(2131428709).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag and the visibility of the two input blocks change together, so exactly one block
     * shows: the first for file mode, the second otherwise.
     */
    public final void setEditMode(boolean isFileMode) {
        this.isFileMode = isFileMode;
        findViewById(2131428383).setVisibility(isFileMode ? View.VISIBLE : View.GONE);
        findViewById(2131428447).setVisibility(!isFileMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        setContentView(2131623965);

        View mainView = findViewById(2131429124);
        if (mainView != null) {
            b_2 insetsListener = new b_2(20);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        }

        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        com.bumptech.glide.c_2.v(this);
        com.bumptech.glide.c_2.I(this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(2132017770));
        builder.setCancelable(false);
        // The progress dialog is not cancelable, so only code can dismiss it.
        progressDialog = builder.create();

        playlistHelper = new ActionCallback(this, 23);
        progressHelper = new DatabaseHelper(this);
        preferences = new AppHelper(this, 15);
        nameInput = (EditText) findViewById(2131427902);
        urlInput = (EditText) findViewById(2131427916);
        pathView = (TextView) findViewById(2131427515);
        statusView = (TextView) findViewById(2131429204);

        RadioGroup radioGroup = findViewById(2131428817);

        // The default mode depends on the device. TV checks the second radio button and selects
        // the non-file block, while touch devices check the first button and select file mode.
        if (NetworkUtils.isTvMode(this)) {
            nameInput.requestFocus();
            radioGroup.check(2131428799);
            setEditMode(false);
        }
        else {
        radioGroup.check(2131428798);
        setEditMode(true);
        }

        // Indices 0 to 4 on AddPlaylistClickListener choose the behavior for the two radio
        // buttons, two other controls and the path view.
        findViewById(2131428798).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(2131428799).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(2131428384).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(2131428838).setOnClickListener(new AddPlaylistClickListener(this, 3));
        pathView.setOnClickListener(new AddPlaylistClickListener(this, 4));

        // Despite their names, filePickerLauncher uses the permission-request contract and
        // folderPickerLauncher uses StartActivityForResult. AndroidX requires both registrations
        // before the activity reaches STARTED, which is why they happen here in onCreate.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new AddPlaylistResultCallback(this, 0));
        folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddPlaylistResultCallback(this, 1));

        getOnBackPressedDispatcher().addCallback(this, new O_2(this,2));

    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // A back key-down opens the shared dialog and consumes the event; every other key goes to
        // the superclass.
        if (keyEvent.getAction() == 0 && i == 4) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

}
