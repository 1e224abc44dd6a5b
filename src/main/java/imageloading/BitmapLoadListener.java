/*
 * Adapts Picasso's Target to two simpler callbacks: a loaded bitmap reaches onBitmapLoaded without
 * its source, and a failure reaches onLoadFailed without its exception or error drawable.
 */
package imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives a bitmap loaded without a view (a Picasso Target).
 */
public interface BitmapLoadListener extends Target {

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onBitmapLoaded(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onLoadFailed();
    }

    /**
     * Left empty, so implementers get no call before a load starts and never see the placeholder.
     */
    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
