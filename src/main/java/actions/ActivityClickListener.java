package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.config.AppConfig;
import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.WebActivityTeste;

/**
 * Click handler of a screen's header and dialog buttons, selected by kind. Kind 0 (the update
 * dialog's button) opens the update page; kinds 1 and 2 (the exit dialog's confirm button, TV and
 * touch layouts) close the app; kind 19 (the users list's "add") opens the player selection to add
 * an account; every other kind (5, 6, 8, 9, 14, 16, 17, 18: the back arrow of the about, catch-up,
 * categories, notifications, player selection and settings screens) closes the screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity owner;
    public final int kind;

    public ActivityClickListener(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(owner, WebActivityTeste.class);
                intent.putExtra("web_url", AppConfig.updateRedirectUrl);
                intent.putExtra("page_title", "Atualiza\u00e7\u00e3o Dispon\u00edvel");
                owner.startActivity(intent);
                return;
            }
            case 1:
            case 2:
                owner.finishAffinity();
                return;
            case 19:
                owner.startActivity(new Intent(owner, SelectPlayerActivity.class));
                return;
            default:
                owner.finish();
                return;
        }
    }
}
