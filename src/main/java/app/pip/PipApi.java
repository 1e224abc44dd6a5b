package app.pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.util.Rational;

/**
 * Picture-in-picture calls of the movie player (API 26 and up).
 */
public final class PipApi {

    /** Width to height ratios outside this range are refused by the system. */
    private static final double MIN_RATIO = 1 / 2.39;
    private static final double MAX_RATIO = 2.39;

    private PipApi() {
    }

    /** Nothing to set up before the parameters are built; kept as the call site's first step. */
    public static void prepare() {
    }

    public static PictureInPictureParams.Builder newParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /** Sets the window's aspect ratio, clamped to what the system accepts. */
    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational ratio) {
        double value = ratio.doubleValue();
        if (Double.isNaN(value) || value <= 0) {
            return;
        }
        if (value < MIN_RATIO) {
            ratio = new Rational(100, 239);
        } else if (value > MAX_RATIO) {
            ratio = new Rational(239, 100);
        }
        builder.setAspectRatio(ratio);
    }

    public static void enterPictureInPicture(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
