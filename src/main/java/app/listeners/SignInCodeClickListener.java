/*
 * Handles clicks on the sign-in-by-code screen, with action picking the behaviour. The options are
 * support or trial web pages built from activity fields plus the device's androidId, an external
 * view intent, the terms page, submitting the entered code, or moving on to player selection or
 * the VPN screen. Submission validates the field locally, checks connectivity, and then sends a
 * "get_activation_code" request through LoadTask with a MultiCallback. Both navigation actions set
 * FLAG_ACTIVITY_CLEAR_TOP and finish this activity after starting the next one.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.callbacks.LoadCallback;
import androidx.core.content.ContextCompat;
import app.network.ConnectionUtils;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.OpenVPNActivity;
import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.WebActivity;
import telmedor.pro.activity.WebActivityTeste;

public final class SignInCodeClickListener implements View.OnClickListener {
    public final SignInCodeActivity activity;
    public final int action;

    public SignInCodeClickListener(SignInCodeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {

        switch (action)
        {
            case 0:

                Intent teste = new Intent(activity, WebActivityTeste.class);
                // The page URL is secondaryName with androidId appended directly, with no
                // separator.
                teste.putExtra("web_url", activity.secondaryName + activity.androidId);
                teste.putExtra("page_title", activity.getResources().getString(R.string.contact_us));
                ContextCompat.startActivity(activity, teste, null);
                break;

            case 1:

                Intent view = new Intent("android.intent.action.VIEW");
                // If no installed app handles the resulting URI, nothing opens.
                view.setData(Uri.parse(activity.primaryName + activity.androidId));
                try {
                    activity.startActivity(view);
                } catch (android.content.ActivityNotFoundException e) {
                }
                break;

            case 2:

                // Same page as action 0, but with a fixed title in place of the contact_us string.
                Intent teste2 = new Intent(activity, WebActivityTeste.class);
                teste2.putExtra("web_url", activity.secondaryName + activity.androidId);
                teste2.putExtra("page_title", "Solicitação de Teste");
                ContextCompat.startActivity(activity, teste2, null);
                break;

            case 3:

                Intent web = new Intent(activity, WebActivity.class);
                web.putExtra("web_url", "https://provider.example/terms");
                web.putExtra("page_title", activity.getResources().getString(R.string.terms_of_use));
                ContextCompat.startActivity(activity, web, null);
                break;

            case 4:

                // Clearing any earlier error first means a valid second attempt does not keep the
                // old message.
                activity.codeInput.setError(null);

                String code = activity.codeInput.getText().toString();

                // The first invalid field gets focus. Only an empty code is rejected, so a code of
                // a single space passes TextUtils.isEmpty and is sent as typed.
                boolean cancel = false;
                View focusView = null;

                // check for a valid form
                if (TextUtils.isEmpty(code)) {
                    activity.codeInput.setError(MediaHelpers.highlightText(activity.getString(R.string.empty_code)));
                    focusView = activity.codeInput;
                    cancel = true;
                }

                // With a valid code, nothing is sent while offline and a toast is shown instead.
                // Online, the request carries the code text, read again from codeInput, as its
                // fifth argument, with empty strings for the three arguments after the action
                // name.
                if (cancel) {
                    if (focusView != null)
                        focusView.requestFocus();
                }

                // else form is valid
                else {
                    // check internet connection is available
                    if (!ConnectionUtils.isConnected(activity))
                        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    else
                        new LoadTask((LoadCallback) new MultiCallback(activity, 5), activity.layoutStyler.buildRequest("get_activation_code", "", "", "", activity.codeInput.getText().toString())).execute();
                }

                break;

            case 5:

                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // finish removes this screen from the back stack once player selection has
                // started; the default branch does the same for the VPN screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;

            default:

                Intent VPN = new Intent(activity, OpenVPNActivity.class);
                VPN.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VPN.putExtra("from", "");
                activity.startActivity(VPN);
                activity.finish();
                break;
        }
    }
}
