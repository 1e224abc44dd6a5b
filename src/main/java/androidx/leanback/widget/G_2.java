package androidx.leanback.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import telmedor.pro.activity.LauncherActivity;

/**
 * A click listener of the start screens; kind 3 (the only kind used) is the refresh button of the
 * player choice screen: the app starts again from the splash, which loads the remote settings
 * anew.
 */
public final class G_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public G_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) this.target;
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
