/*
 * Receives the outcome of an image load for the movie or the series details screen. Action 0 casts
 * the target to DetailsMovieActivity and any other value casts it to DetailsSeriesActivity, so the
 * action must match the activity passed in or the cast throws. On success the bitmap goes through
 * AccessibilityUtils.applyFilter with that screen's blur radius before it is shown. On failure the
 * screen's placeholder resource is shown instead. Both paths skip the update while the activity is
 * finishing.
 */
package app.listeners;

import android.graphics.Bitmap;

import views.AccessibilityUtils;
import base.BaseActivity;
import app.image.ImageLoaderCallback;
import app.utils.MediaHelpers;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;

public final class ImageLoadCallback implements ImageLoaderCallback {

    /**
     * 0 selects the movie screen and every other value selects the series screen, in both
     * callbacks.
     */
    public final int action;
    public final BaseActivity target;
    public final android.widget.ImageView imageView;

    public ImageLoadCallback(BaseActivity gmovieactivity, android.widget.ImageView imageview, int i) {
        action = i;
        target = gmovieactivity;
        imageView = imageview;
    }

    @Override
    public final void onFailed() {
        BaseActivity gmovieactivity;
        android.widget.ImageView imageview;
        switch (action) {
        default:
            gmovieactivity = target;
            DetailsSeriesActivity detailsseriesactivity = (DetailsSeriesActivity) gmovieactivity;
            imageview = imageView;
            if (!gmovieactivity.isFinishing()) {
                imageview.setImageResource(detailsseriesactivity.placeholderRes);
            }
            return;

        case 0: // '\0'
            gmovieactivity = target;
            DetailsMovieActivity detailsmovieactivity = (DetailsMovieActivity) gmovieactivity;
            if (!gmovieactivity.isFinishing()) {
                imageView.setImageResource(detailsmovieactivity.placeholderRes);
                return;
            }
            break;
        }
    }

    @Override
    public final void onLoaded(android.graphics.Bitmap bitmap) {
        int i = action;
        android.widget.ImageView imageview = imageView;
        BaseActivity gmovieactivity = target;
        switch (i) {
        default:
            gmovieactivity = target;
            DetailsSeriesActivity detailsseriesactivity = (DetailsSeriesActivity) gmovieactivity;
            // A null bitmap is ignored here rather than replaced with the placeholder. Any
            // exception from filtering or setting the image is discarded, which leaves the view as
            // it was.
            if (!gmovieactivity.isFinishing() && bitmap != null) {
                try {
                    Bitmap bitmap3 = AccessibilityUtils.applyFilter(bitmap, detailsseriesactivity.settingsManager.getBlurRadius());
                    imageview.setImageBitmap(bitmap3);
                } catch (Exception e) {
                }
                return;
            }
            break;

        case 0: // '\0'
            gmovieactivity = target;
            DetailsMovieActivity detailsmovieactivity = (DetailsMovieActivity) gmovieactivity;
            if (!gmovieactivity.isFinishing() && bitmap != null) {
                try {
                    // The movie screen reads its blur radius from appPref, while the series screen
                    // reads it from settingsManager.
                    Bitmap bitmap2 = AccessibilityUtils.applyFilter(bitmap, detailsmovieactivity.appPref.getBlurRadius());
                    imageview.setImageBitmap(bitmap2);
                } catch (Exception e) {
                }
                return;
            }
            break;
        }
    }
}
