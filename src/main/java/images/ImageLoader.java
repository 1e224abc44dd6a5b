package images;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader, on Picasso: load(url) gives a request to configure, and cancel stops a
 * view's pending load.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(url);
    }

    public void cancel(ImageView view) {
        picasso(view.getContext()).cancelRequest(view);
    }

    public void cancelRequest(ImageView view) {
        cancel(view);
    }

    /**
     * Picasso's shared instance. It normally takes its context from Picasso's content provider;
     * without it, the first view's context builds it.
     */
    static Picasso picasso(Context context) {
        try {
            return Picasso.get();
        } catch (IllegalStateException e) {
            if (context == null) {
                throw e;
            }
            synchronized (ImageLoader.class) {
                try {
                    Picasso.setSingletonInstance(new Picasso.Builder(context.getApplicationContext()).build());
                } catch (IllegalStateException alreadySet) {
                    // set by another thread meanwhile
                }
            }
            return Picasso.get();
        }
    }
}
