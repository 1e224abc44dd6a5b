package app.iptv;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.AccountCallback;
import app.utils.MediaHelpers;
import okhttp3.RequestBody;
import app.config.AppConfig;

/**
 * Posts one backend call that answers with an account (a trial account, for example) and hands it
 * to the callback: status "1" with the account's type, user name, password and DNS base, or the
 * backend's status ("success") and message (MSG) when it refused.
 */
public final class ApiRequestTask extends PanelTask {
    public final AccountCallback callback;
    public final RequestBody body;
    public final Activity activity;

    private String status = "0";
    private String flag = "";
    private String details = "";
    private String username = "";
    private String password = "";
    private String host = "";

    public ApiRequestTask(AccountCallback callback, RequestBody body, Activity activity) {
        this.callback = callback;
        this.body = body;
        this.activity = activity;
    }

    @Override
    protected String doInBackground() {
        try {
            JSONArray array = new JSONObject(MediaHelpers.postBody(AppConfig.panelApiUrl(), body)).getJSONArray("GARGARPLAY_APP");
            JSONObject account = array.getJSONObject(0);
            if (account.has("success")) {
                status = account.getString("success");
                flag = account.optString("MSG", "");
                return status;
            }
            details = account.getString("user_type");
            username = account.getString("user_name");
            password = account.getString("user_password");
            host = account.getString("dns_base");
            flag = account.optString("id", "");
            status = "1";
            return status;
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onAccountResult(result, flag, details, username, password, host);
    }
}
