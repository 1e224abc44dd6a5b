package app.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.data.DatabaseHelper;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.model.UserItem;
import app.network.NetworkUtils;
import app.prefs.AppHelper;

import callbacks.LoginCallback;

import helpers.ThemeHelper;

import telmedor.pro.R;

/**
 * Signs in with a trial account that the backend handed out (device sign-in and trial screens):
 * on the panel's answer "1" the account is stored as a user and as the session, and the home
 * screen opens. serverType "xui" signs in as "one_ui", anything else as "stream".
 */
public final class MetadataBuilder implements LoginCallback {
    public final Activity activity;
    public final Dialog dialog;
    public final String username;
    public final String password;
    public final String host;
    public final String serverType;

    public MetadataBuilder(Activity activity, Dialog dialog, String username, String password, String host, String serverType) {
        this.activity = activity;
        this.dialog = dialog;
        this.username = username;
        this.password = password;
        this.host = host;
        this.serverType = serverType;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onSignInResult(String status, UserInfo userInfo, ServerInfo serverInfo, String serverStatus) {
        if (activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        if (!status.equals("1")) {
            NetworkUtils.showMessage(activity, 2, activity.getString(R.string.error_server));
            return;
        }
        boolean xui = "xui".equals(serverType);
        AppHelper session = new AppHelper(activity, 15);
        String userId = new DatabaseHelper(activity).insertUser(new UserItem("", username, username, password, host.replace(" ", ""), xui ? "xui" : "stream"));
        session.setUserId(userId);
        session.saveLoginData(userInfo, serverInfo);
        session.setLoginType(xui ? "one_ui" : "stream");
        // Live format 2 is m3u8, 1 is ts, 0 the panel's default.
        session.setLiveFormat(serverStatus.isEmpty() ? 0 : serverStatus.contains("m3u8") ? 2 : 1);
        session.setAnyName(username);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) session.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        new AppHelper(activity, 13).showTrialNotification();
        ThemeHelper.reloadUi(activity);
    }
}
