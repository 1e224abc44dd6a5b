/*
 * Handles the buttons of WebActivityTeste by a fixed action number. 0 and 1 move to the device or
 * code sign-in screen, 2 opens the contact page in a new WebActivityTeste, 3 opens the stored
 * "app_zap" link with the device id appended, and any other value just closes the screen. Actions
 * 0 and 1 always finish the current screen after starting the next one. Action 2 finishes only
 * when the network is connected, and action 3 only when the link actually opened.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import app.network.NetworkUtils;
import app.utils.MediaHelpers;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.WebActivityTeste;

public final class WebActivityClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final WebActivityTeste activity;

    public WebActivityClickListener(WebActivityTeste web_activity_teste, int i) {
        action = i;
        activity = web_activity_teste;
    }

    public final void onClick(android.view.View view) {
        int i = action;
        java.lang.String s = "";
        WebActivityTeste web_activity_teste = activity;
        switch (i) {
        case 0: // '\0'
            web_activity_teste.startActivity(new Intent(web_activity_teste, SignInDeviceActivity.class));
            web_activity_teste.finish();
            return;

        case 1: // '\001'
            web_activity_teste.startActivity(new Intent(web_activity_teste, SignInCodeActivity.class));
            web_activity_teste.finish();
            return;

        case 2: // '\002'
            // deviceId holds the Android ID here. The contact page and the app_zap link
            // both append it.
            web_activity_teste.deviceId = android.provider.Settings.Secure.getString(web_activity_teste.getContentResolver(), "android_id");
            new SessionClearer(web_activity_teste);
            android.content.SharedPreferences sharedpreferences = web_activity_teste.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
            sharedpreferences.edit();
            if (!sharedpreferences.getString("link_suporte", s).trim().isEmpty()) {
                sharedpreferences.getString("link_suporte", s);
            }
            // With no connection nothing is opened and the screen stays as it is.
            if (NetworkUtils.isConnected(web_activity_teste)) {
                Intent intent = new Intent(web_activity_teste, WebActivityTeste.class);
                intent.putExtra("web_url", "https://app.example/fale-conosco.php?pid=" + web_activity_teste.deviceId);
                intent.putExtra("page_title", "Fale Conosco");
                ContextCompat.startActivity(web_activity_teste, intent, null);
                web_activity_teste.finish();
            }
            return;

        case 3: // '\003'
            web_activity_teste.deviceId = android.provider.Settings.Secure.getString(web_activity_teste.getContentResolver(), "android_id");
            new SessionClearer(web_activity_teste);
            android.content.SharedPreferences sharedpreferences1 = web_activity_teste.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
            sharedpreferences1.edit();
            java.lang.String s2 = sharedpreferences1.getString("app_zap", s);
            // s3 is the stored app_zap value unless that value is blank. The VIEW intent's data is
            // s3 followed by " Meu Id: " and the device id, parsed by Uri.parse, which does no
            // encoding.
            java.lang.String s3 = !s2.trim().isEmpty() ? sharedpreferences1.getString("app_zap", s) : s;
            Intent intent1 = new Intent("android.intent.action.VIEW");
            intent1.setData(Uri.parse(s3 + " Meu Id: " + web_activity_teste.deviceId));
            try {
                // If no installed app can handle the URI, ActivityNotFoundException makes the
                // method return before finish().
                web_activity_teste.startActivity(intent1);
            } catch (android.content.ActivityNotFoundException e) {
                return;
            }
            web_activity_teste.finish();
            return;

        default:
            web_activity_teste.finish();
            break;
        }
    }
}
