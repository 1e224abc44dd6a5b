/*
 * Handles taps on the profile screen: action 0 closes it, and any other action opens web pages in
 * a web activity. Those pages are addressed with the device's Android ID and with values read from
 * the stored session.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.network.NetworkUtils;

import telmedor.pro.activity.ProfileActivity;
import telmedor.pro.activity.WebActivityTeste;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int action) {
        this.action = action;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        switch (this.action) {
            case 0:
                profileActivity.finish();
                return;
            default:
                String code = "";
                // Each session value is used only if it is non-blank after trimming, otherwise an
                // empty string; the untrimmed value is what gets used, so " abc" stays " abc"
                // while "  " becomes "".
                String baseUrl = !profileActivity.session.getAppLinkTv().trim().isEmpty() ? profileActivity.session.getAppLinkTv() : "";
                String version = !profileActivity.session.getExpDate().trim().isEmpty() ? profileActivity.session.getExpDate() : "";
                if (!profileActivity.session.getCreatedAt().trim().isEmpty()) {
                    code = profileActivity.session.getCreatedAt();
                }
                // This Settings.Secure device identifier is placed in both page addresses.
                String string = Settings.Secure.getString(profileActivity.getContentResolver(), "android_id");
                // With a network, the contact page opens first and focus moves to the renew
                // button; the session page below opens in every case, online or not.
                if (NetworkUtils.isNetworkAvailable(profileActivity)) {
                    Intent intent = new Intent(profileActivity, WebActivityTeste.class);
                    intent.putExtra("web_url", "https://support.example/fale-conosco.php?pid=" + string);
                    intent.putExtra("page_title", "Fale Conosco");
                    ContextCompat.startActivity(profileActivity, intent, null);
                    profileActivity.renewButton.requestFocus();
                }
                Intent intent2 = new Intent(profileActivity, WebActivityTeste.class);
                // The device id is appended straight to the base link with no separator, then c
                // carries the creation value and v the expiry value; an empty base and id "abc"
                // give "abc&c=&v=".
                intent2.putExtra("web_url", baseUrl + string + "&c=" + code + "&v=" + version);
                intent2.putExtra("page_title", profileActivity.getResources().getString(2132018177));
                ContextCompat.startActivity(profileActivity, intent2, null);
                return;
        }
    }
}
