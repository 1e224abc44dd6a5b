/*
 * Receives activity results for the add-playlist screen. Mode 0 shows a toast with the Boolean
 * outcome of a permission request, and any other mode handles a picked document. A pick is
 * accepted only when the value from d_2.K for its Uri contains ".m3u"; the Uri string then becomes
 * selectedPath, which AddPlaylistClickListener's mode 2 passes to ContentTask in file mode.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.network.NetworkUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import telmedor.pro.R;
import telmedor.pro.activity.AddPlaylistActivity;

public final class AddPlaylistResultCallback implements ActivityResultCallback {
    // Selects which action this instance performs.
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistResultCallback(AddPlaylistActivity addPlaylistActivity, int i) {
        this.mode = i;
        this.activity = addPlaylistActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.mode;
        AddPlaylistActivity addPlaylistActivity = this.activity;
        switch (i) {
            case 0: {
                Boolean granted = (Boolean) obj;
                addPlaylistActivity.getClass();
                // A null result counts as denied, since only Boolean.TRUE shows the granted text.
                Toast.makeText(addPlaylistActivity, Boolean.TRUE.equals(granted) ? "Permission granted" : addPlaylistActivity.getResources().getString(R.string.error_permission_denied), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK, so a cancelled pick or a missing Uri returns without
                // touching the current selection.
                if (activityResult != null && activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            try {
                                String fileName = com.bumptech.glide.d_2.K(addPlaylistActivity, data);
                                // This is a contains test, not a suffix match, so both "list.m3u"
                                // and "list.m3u8" pass.
                                if (fileName != null && fileName.contains(".m3u")) {
                                    addPlaylistActivity.selectedPath = data.toString();
                                    addPlaylistActivity.statusView.setText(fileName);
                                    addPlaylistActivity.pathView.setBackgroundResource(R.drawable.border_selected);
                                    NetworkUtils.showMessage(addPlaylistActivity, 1, addPlaylistActivity.getString(R.string.msg_external_file_access_info));
                                    return;
                                }
                                // A rejected value, or any exception thrown while reading it,
                                // clears the form through clearFields.
                                addPlaylistActivity.clearFields();
                                return;
                            } catch (Exception e) {
                                addPlaylistActivity.clearFields();
                                return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
