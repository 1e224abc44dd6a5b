package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives a loaded bitmap or the failure (a Picasso Target). The loader keeps only a weak
 * reference, so the caller keeps it, for example as the view's tag.
 */
public interface ImageLoaderCallback extends Target {

    void onLoaded(Bitmap bitmap);

    void onFailed();

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onLoaded(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onFailed();
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
