package callbacks;

import android.content.Intent;
import android.view.View;

import telmedor.pro.activity.DialogActivity;
import telmedor.pro.activity.WebActivityTeste;

/**
 * Kind 29: the "update" buttons of the upgrade dialog open the update page (update_url of the
 * app settings) and close the dialog screen.
 */
public final class ActionListener implements View.OnClickListener {
    public final DialogActivity activity;
    public final int kind;

    public ActionListener(DialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String updateUrl = activity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).getString("update_url", "");
        Intent intent = new Intent(activity, WebActivityTeste.class);
        intent.putExtra("web_url", updateUrl);
        intent.putExtra("page_title", "Atualiza\u00e7\u00e3o Dispon\u00edvel");
        activity.startActivity(intent);
        activity.finish();
    }
}
