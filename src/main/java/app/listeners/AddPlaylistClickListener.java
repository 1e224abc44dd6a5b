/*
 * Handles clicks on the add-playlist screen, and the integer mode given at construction decides
 * the action. Modes 0 and 1 toggle edit mode, 2 validates the form and starts loading, 3 returns
 * to the user list, and any other value requests storage access or opens the system audio picker.
 * AddPlaylistResultCallback's picker branch writes selectedPath, and mode 2 reads that field in
 * file mode.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.callbacks.TaskCallback;
import app.network.NetworkUtils;
import androidx.core.content.ContextCompat;
import app.iptv.ContentTask;
import app.network.NetworkUtils;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.AddPlaylistActivity;
import telmedor.pro.activity.UsersListActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity addPlaylistActivity, int i) {
        this.mode = i;
        this.activity = addPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AddPlaylistActivity addPlaylistActivity = this.activity;
        switch (i) {
            case 0: {
                addPlaylistActivity.setEditMode(true);
                return;
            }
            case 1: {
                addPlaylistActivity.setEditMode(false);
                return;
            }
            // Validation stops at the first failing check, in this order: the name, then the
            // picked file in file mode, or the URL text and the network in URL mode. Only a form
            // that passes every check starts a ContentTask.
            case 2:
                addPlaylistActivity.nameInput.setError(null);
                if (TextUtils.isEmpty(addPlaylistActivity.nameInput.getText().toString())) {
                    addPlaylistActivity.nameInput.setError(MediaHelpers.highlightText(addPlaylistActivity.getString(R.string.error_field_required)));
                    addPlaylistActivity.nameInput.requestFocus();
                    return;
                } else if (Boolean.TRUE.equals(addPlaylistActivity.isFileMode) && addPlaylistActivity.selectedPath.isEmpty()) {
                    NetworkUtils.showMessage(addPlaylistActivity, 2, addPlaylistActivity.getString(R.string.error_select_file));
                    return;
                } else if (Boolean.FALSE.equals(addPlaylistActivity.isFileMode) && TextUtils.isEmpty(addPlaylistActivity.urlInput.getText().toString())) {
                    addPlaylistActivity.urlInput.setError(MediaHelpers.highlightText(addPlaylistActivity.getString(R.string.error_field_required)));
                    addPlaylistActivity.urlInput.requestFocus();
                    return;
                } else if (Boolean.FALSE.equals(addPlaylistActivity.isFileMode) && !NetworkUtils.isNetworkAvailable(addPlaylistActivity)) {
                    Toast.makeText(addPlaylistActivity, addPlaylistActivity.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The source is the stored Uri string in file mode and the trimmed URL
                    // otherwise, and the outcome goes to an ActionCallback built with mode 28.
                    new ContentTask(addPlaylistActivity, addPlaylistActivity.isFileMode, Boolean.TRUE.equals(addPlaylistActivity.isFileMode) ? addPlaylistActivity.selectedPath : addPlaylistActivity.urlInput.getText().toString().trim(), new ActionCallback((Object) addPlaylistActivity, 28)).execute();
                    return;
                }
            case 3: {
                addPlaylistActivity.getClass();
                Intent intent = new Intent(addPlaylistActivity, UsersListActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
                // UsersListActivity are cleared, and finish() also removes this screen.
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                addPlaylistActivity.startActivity(intent);
                addPlaylistActivity.finish();
                return;
            }
            default: {
                int sdkInt = Build.VERSION.SDK_INT;
                // SDK 33 and up checks READ_MEDIA_AUDIO, 29 to 32 checks READ_EXTERNAL_STORAGE,
                // and older levels check WRITE_EXTERNAL_STORAGE; for example, SDK 30 checks
                // READ_EXTERNAL_STORAGE.
                String permission = sdkInt >= 33 ? "android.permission.READ_MEDIA_AUDIO" : sdkInt >= 29 ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";
                boolean granted = (ContextCompat.checkSelfPermission(addPlaylistActivity, permission) == 0 ? Boolean.TRUE : Boolean.FALSE).booleanValue();
                if (!granted) {
                    // Without the permission, only the request is launched, with the permission
                    // name as its input. granted is not recomputed, so the picker opens on a later
                    // click.
                    addPlaylistActivity.filePickerLauncher.launch(permission);
                }
                if (granted) {
                    // Clears the previous selection's highlight and file label before the picker
                    // opens.
                    addPlaylistActivity.pathView.setBackgroundResource(R.drawable.border_default);
                    addPlaylistActivity.statusView.setText("");
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("audio/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", AddPlaylistActivity.MIME_TYPES);
                    addPlaylistActivity.folderPickerLauncher.launch(intent);
                    return;
                }
                return;
            }
        }
    }
}
