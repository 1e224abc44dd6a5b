package app.pip;

import android.app.Activity;

/**
 * Whether an activity is shown in picture-in-picture.
 */
public final class PipState {

    private PipState() {
    }

    public static boolean isInPictureInPicture(Activity activity) {
        return activity.isInPictureInPictureMode();
    }
}
