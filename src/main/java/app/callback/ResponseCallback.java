/*
 * Runs one sign-in attempt for the device and activation-code screens. onStart shows the screen's
 * progress helper; onSignInResult hides it. On status "1" it then stores the device's account as a
 * user, saves the login data and flags, and reloads the UI. Both public constructors take the
 * database, preferences and progress helper from the activity, so the callback works on the
 * screen's own instances.
 */
package app.callback;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.data.DatabaseHelper;
import app.model.DeviceItem;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.model.UserItem;
import app.prefs.AppHelper;
import app.utils.DeviceSessionHelper;
import base.BaseActivity;
import callbacks.LoginCallback;
import helpers.ThemeHelper;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.SignInDeviceActivity;

/**
 * Login with an account stored for this device (the device sign-in list) or given by an
 * activation code (CodeLoginCallback). On success the account is added to the users, becomes the current one
 * and the home screen opens, as after a device sign-in.
 */
public class ResponseCallback implements LoginCallback {
    public final BaseActivity activity;
    public final DatabaseHelper dataStore;
    public final AppHelper preferences;
    public final DeviceSessionHelper contextHelper;
    public final DeviceItem device;
    public final boolean flag;

    public ResponseCallback(SignInDeviceActivity activity, DeviceItem device, boolean flag) {
        this(activity, activity.dataStore, activity.preferences, activity.contextHelper, device, flag);
    }

    public ResponseCallback(SignInCodeActivity activity, DeviceItem device, boolean flag) {
        this(activity, activity.dataStore, activity.preferences, activity.contextHelper, device, flag);
    }

    private ResponseCallback(BaseActivity activity, DatabaseHelper dataStore, AppHelper preferences,
            DeviceSessionHelper contextHelper, DeviceItem device, boolean flag) {
        this.activity = activity;
        this.dataStore = dataStore;
        this.preferences = preferences;
        this.contextHelper = contextHelper;
        this.device = device;
        this.flag = flag;
    }

    @Override
    public void onStart() {
        contextHelper.show();
    }

    @Override
    public void onSignInResult(String status, UserInfo userInfo, ServerInfo serverInfo, String serverStatus) {
        // A result that arrives while the screen is finishing is dropped: no toast, no stored
        // user, and the progress helper is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        contextHelper.dismiss();
        // Any status other than "1" shows the failure text and stores nothing.
        if (!status.equals("1")) {
            Toast.makeText(activity, activity.getString(2132017532), Toast.LENGTH_SHORT).show();
            return;
        }
        // The device type decides both the stored user type ("xui" or "stream") and the login type
        // ("one_ui" or "stream").
        boolean xui = "xui".equals(device.type);
        // Spaces are stripped from the server URL, and the device login is passed for two of the
        // name fields.
        String id = dataStore.insertUser(new UserItem("", device.login, device.login, device.password,
                device.url.replace(" ", ""), xui ? "xui" : "stream"));
        // The id returned by insertUser makes the new row the current user.
        preferences.setUserId(id);
        preferences.saveLoginData(userInfo, serverInfo);
        preferences.setLoginType(xui ? "one_ui" : "stream");
        // Live format: 0 when the server reports nothing, 2 when the text mentions m3u8 (for
        // example "ts,m3u8"), otherwise 1 (for example "ts").
        if (serverStatus.isEmpty()) {
            preferences.setLiveFormat(0);
        } else {
            preferences.setLiveFormat(serverStatus.contains("m3u8") ? 2 : 1);
        }
        preferences.setAnyName(device.login);
        // The three login flags are written through the shared editor in one apply, after the
        // setters above.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(activity, activity.getString(2132017786), Toast.LENGTH_SHORT).show();
        // A new helper of kind 13 shows the trial notice before the UI reload.
        new AppHelper(activity, 13).showTrialNotification();
        ThemeHelper.reloadUi(activity);
    }
}
