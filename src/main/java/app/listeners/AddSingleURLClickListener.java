/*
 * Handles the two buttons of the single-URL screen. Mode 0 validates the name and URL and starts a
 * LoadTask, and any other mode records the single_stream login type and moves to
 * SingleStreamActivity, doing the same as AddSingleURLTask's non-zero mode.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.SingleStreamActivity;

public final class AddSingleURLClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleURLClickListener(AddSingleURLActivity addSingleURLActivity, int i) {
        this.mode = i;
        this.activity = addSingleURLActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (i) {
            case 0:
                // Both errors are cleared first, so only the field that fails this attempt shows a
                // message. The name is checked before the URL, and focus moves to the first empty
                // field.
                addSingleURLActivity.nameInput.setError(null);
                addSingleURLActivity.urlInput.setError(null);
                String name = addSingleURLActivity.nameInput.getText().toString().trim();
                String url = addSingleURLActivity.urlInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    addSingleURLActivity.nameInput.setError(MediaHelpers.highlightText(addSingleURLActivity.getString(R.string.error_field_required)));
                    addSingleURLActivity.nameInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(url)) {
                    addSingleURLActivity.urlInput.setError(MediaHelpers.highlightText(addSingleURLActivity.getString(R.string.error_field_required)));
                    addSingleURLActivity.urlInput.requestFocus();
                    return;
                } else {
                    // The URL format is not checked here. LoadTask receives the trimmed
                    // values.
                    new LoadTask(addSingleURLActivity, name, url).execute();
                    return;
                }
            default:
                // The login type is saved before navigating. Flag 67108864 is
                // FLAG_ACTIVITY_CLEAR_TOP, and finish() removes this screen from the back stack.
                addSingleURLActivity.preferences.setLoginType("single_stream");
                addSingleURLActivity.startActivity(new Intent(addSingleURLActivity, SingleStreamActivity.class).setFlags(67108864));
                addSingleURLActivity.finish();
                return;
        }
    }
}
