/*
 * Handles the three buttons of SignInActivity, picked by the type code. Type 0 validates the
 * credential and server fields, then checks the server against AppConfig.blockedDomains and checks
 * connectivity. If all pass, it starts a ContentTask whose result goes to a CallbackDispatcher of
 * type 4. Type 1 opens UsersListActivity and any other code opens OpenVPNActivity, each finishing
 * the sign-in screen.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import telmedor.pro.R;
import telmedor.pro.activity.OpenVPNActivity;
import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.UsersListActivity;
import app.adapter.RowAdapter;
import app.iptv.ContentTask;
import app.utils.MediaHelpers;
import app.tasks.TimedRunnable;
import app.helpers.MessageHelper;
import app.network.NetworkUtils;
import app.model.DnsEntry;
import app.config.AppConfig;

public final class SignInClickListener implements View.OnClickListener {
    // Selects which sign-in button this listener serves
    public final int type;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity signInActivity, int type) {
        this.type = type;
        this.activity = signInActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        SignInActivity signInActivity = this.activity;
        switch (type) {
            case 0: {
                View focusView = null;
                // Errors from an earlier attempt are cleared first, so only problems with the
                // current input are shown.
                signInActivity.secondInput.setError(null);
                signInActivity.thirdInput.setError(null);
                signInActivity.firstInput.setError(null);
                // When contentLayout's visibility is 8, the server comes from the DNS row selected
                // in dnsAdapter, whose context field holds the DnsEntry list. An empty url there
                // falls back to the built-in portal address.
                if (signInActivity.contentLayout.getVisibility() == 8) {
                    RowAdapter dnsAdapter = signInActivity.dnsAdapter;
                    String dnsUrl = ((DnsEntry) ((ArrayList) dnsAdapter.context).get(dnsAdapter.selectedPosition)).url;
                    signInActivity.fourthInput.setText(dnsUrl.isEmpty() ? "https://portal.example" : dnsUrl);
                }
                String firstText = signInActivity.firstInput.getText().toString();
                String username = signInActivity.secondInput.getText().toString();
                String password = signInActivity.thirdInput.getText().toString();
                String url = signInActivity.fourthInput.getText().toString().replace(" ", "");
                boolean hasError;
                if (TextUtils.isEmpty(password)) {
                    signInActivity.thirdInput.setError(MediaHelpers.highlightText(signInActivity.getString(2132017527)));
                    hasError = true;
                } else if (password.endsWith(" ")) {
                    signInActivity.thirdInput.setError(MediaHelpers.highlightText(signInActivity.getString(R.string.password_space_msg)));
                    hasError = true;
                } else {
                    hasError = false;
                }
                if (TextUtils.isEmpty(username)) {
                    signInActivity.secondInput.setError(MediaHelpers.highlightText(signInActivity.getString(2132017527)));
                    hasError = true;
                } else if (TextUtils.isEmpty(firstText)) {
                    signInActivity.firstInput.setText(username);
                }
                if (TextUtils.isEmpty(url)) {
                    signInActivity.fourthInput.setError(MediaHelpers.highlightText(signInActivity.getString(2132017527)));
                    hasError = true;
                }
                // Focus goes to the first field with an error in the order password, username,
                // server, which differs from the order of the checks above.
                if (hasError) {
                    if (signInActivity.thirdInput.getError() != null) {
                        focusView = signInActivity.thirdInput;
                    } else if (signInActivity.secondInput.getError() != null) {
                        focusView = signInActivity.secondInput;
                    } else if (signInActivity.fourthInput.getError() != null) {
                        focusView = signInActivity.fourthInput;
                    }
                }
                // The entered server must not contain any blocked domain
                boolean blocked = false;
                if (!AppConfig.blockedDomains.isEmpty()) {
                    for (int index = 0; index < AppConfig.blockedDomains.size(); index++) {
                        // Matching is a case-insensitive substring test, so a blocked entry
                        // example.com also blocks sub.example.com and example.com.br.
                        if (url.toLowerCase().contains(((DnsEntry) AppConfig.blockedDomains.get(index)).url.toLowerCase())) {
                            blocked = true;
                            break;
                        }
                    }
                }
                boolean requestFocus = hasError;
                if (blocked) {
                    Toast.makeText(signInActivity, signInActivity.getString(R.string.open_server_blocked_msg), Toast.LENGTH_SHORT).show();
                    focusView = signInActivity.fourthInput;
                    requestFocus = true;
                }
                // A blocked server or a validation error stops here. The connectivity check and
                // the network request run only when neither one has set a field to focus.
                if (requestFocus && focusView != null) {
                    focusView.requestFocus();
                } else if (!NetworkUtils.isOnline(signInActivity)) {
                    MessageHelper.showMessage(signInActivity, 2, signInActivity.getString(R.string.no_internet));
                    // While offline, a TimedRunnable built from updateHandler with code 7 runs on
                    // the main thread 5000 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new TimedRunnable(signInActivity.updateHandler, 7), 5000L);
                } else {
                    // The address and credentials are read from the fields again rather than from
                    // the validated locals, and spaces are stripped from the address only.
                    new ContentTask(new CallbackDispatcher(signInActivity, 4), signInActivity.fourthInput.getText().toString().replace(" ", ""), MediaHelpers.buildCredentialsBody(signInActivity.secondInput.getText().toString(), signInActivity.thirdInput.getText().toString())).execute();
                }
                return;
            }
            case 1: {
                Intent intent = new Intent(signInActivity, UsersListActivity.class);
                // Both navigation targets get the same flags, and the sign-in screen finishes
                // after startActivity.
                intent.setFlags(67108864);
                signInActivity.startActivity(intent);
                signInActivity.finish();
                return;
            }
            default: {
                Intent intent = new Intent(signInActivity, OpenVPNActivity.class);
                intent.setFlags(67108864);
                signInActivity.startActivity(intent);
                signInActivity.finish();
                return;
            }
        }
    }
}
