package results;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import telmedor.pro.activity.DetailsMovieActivity;

/**
 * Kind 28: the answer to the movie details screen's permission request; a refusal is told to the
 * user.
 */
public final class ResultHandler implements ActivityResultCallback {
    public final DetailsMovieActivity activity;
    public final int kind;

    public ResultHandler(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object granted) {
        if (!Boolean.TRUE.equals(granted)) {
            Toast.makeText(activity, activity.getString(telmedor.pro.R.string.error_permission_denied), Toast.LENGTH_SHORT).show();
        }
    }
}
