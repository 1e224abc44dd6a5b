/*
 * Handles clicks on the device sign-in screen, with action choosing the behaviour. The options are
 * reloading the screen, opening trial-request web pages, opening an external view intent, showing
 * the terms page, moving on to player selection or the VPN screen, and requesting a trial. The web
 * pages and the view URI are built from activity fields combined with the device's androidId. The
 * trial request runs through ApiRequestTask with an ActionCallback and is sent only when
 * ConnectionUtils reports a connection. The navigation actions finish this activity after starting
 * the next screen.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.iptv.ApiRequestTask;
import androidx.core.content.ContextCompat;
import app.network.ConnectionUtils;
import telmedor.pro.R;
import telmedor.pro.activity.OpenVPNActivity;
import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.WebActivity;
import telmedor.pro.activity.WebActivityTeste;

public final class SignInDeviceClickListener implements View.OnClickListener {
    public final SignInDeviceActivity activity;
    public final int action;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {

        switch (action)
        {
            case 0:

                // Action 0 shows the reason_settings toast, restarts this same activity with
                // FLAG_ACTIVITY_CLEAR_TOP, and then finishes the current instance.
                Intent intent = new Intent(activity, SignInDeviceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");

                Toast.makeText(activity, activity.getResources().getString(R.string.reason_settings), Toast.LENGTH_SHORT).show();
                activity.startActivity(intent);
                activity.finish();
                break;

            case 1:

                Intent teste2 = new Intent(activity, WebActivityTeste.class);
                teste2.putExtra("web_url", activity.secondaryName + activity.androidId);
                teste2.putExtra("page_title", "Solicitação de Teste");
                // Unlike actions 3 and 4, this one calls startActivity directly rather than going
                // through ContextCompat.
                activity.startActivity(teste2);
                break;

            case 2:

                Intent view = new Intent("android.intent.action.VIEW");
                // Here primaryName and androidId are joined with a single space between them. A
                // missing handler raises ActivityNotFoundException, which is swallowed, so the
                // click then does nothing.
                view.setData(Uri.parse(activity.primaryName + " " + activity.androidId));
                try {
                    activity.startActivity(view);
                } catch (android.content.ActivityNotFoundException e) {
                }
                break;

            case 3:

                // Actions 3 and 4 build identical intents for the same trial page.
                Intent Contacto = new Intent(activity, WebActivityTeste.class);
                Contacto.putExtra("web_url", activity.secondaryName + activity.androidId);
                Contacto.putExtra("page_title", "Solicitação de Teste");
                ContextCompat.startActivity(activity, Contacto, null);
                break;

            case 4:

                Intent teste = new Intent(activity, WebActivityTeste.class);
                teste.putExtra("web_url", activity.secondaryName + activity.androidId);
                teste.putExtra("page_title", "Solicitação de Teste");
                ContextCompat.startActivity(activity, teste, null);
                break;

            case 5:

                // Action 5 opens a fixed terms page in WebActivity rather than WebActivityTeste.
                Intent web = new Intent(activity, WebActivity.class);
                web.putExtra("web_url", "https://provider.example/terms");
                web.putExtra("page_title", activity.getResources().getString(R.string.terms_of_use));
                ContextCompat.startActivity(activity, web, null);
                break;

            case 6:

                Intent myIntent = new Intent(activity, SelectPlayerActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                myIntent.putExtra("from", "");
                activity.startActivity(myIntent);
                activity.finish();
                break;

            case 7:

                Intent VPN = new Intent(activity, OpenVPNActivity.class);
                VPN.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VPN.putExtra("from", "");
                activity.startActivity(VPN);
                activity.finish();
                break;

            default:

                // Any action above 7 requests a trial. Offline, it shows a toast. Otherwise it
                // builds a "get_trial" request with androidId as the last argument and passes the
                // activity to ApiRequestTask alongside the callback.
                if (!ConnectionUtils.isConnected(activity))
                    Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                else
                    new ApiRequestTask(new ActionCallback(activity, 5), activity.layoutStyler.buildRequest("get_trial", "", "", "", activity.androidId), activity).execute();

                break;
        }
    }
}
