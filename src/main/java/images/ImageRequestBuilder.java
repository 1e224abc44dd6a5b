package images;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import app.image.ImageLoaderCallback;
import imageloading.BitmapLoadListener;

/**
 * One image request: the settings are collected here (data holds the target size) and handed to
 * Picasso when into or listener starts the load.
 */
public final class ImageRequestBuilder {

    /** Targets that only the loader would reference, kept until their load ends. */
    private static final Set<Target> PENDING = new HashSet<Target>();

    /** The requested size. */
    public static final class Size {
        public int width;
        public int height;

        public void resize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final String url;
    public final Size data = new Size();
    public boolean noFade;
    public boolean centerCrop;
    public boolean noPlaceholder;
    public int placeholderRes;
    public int errorRes;

    public ImageRequestBuilder(String url) {
        this.url = url;
    }

    public ImageRequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequestBuilder placeholder(int res) {
        placeholderRes = res;
        return this;
    }

    public ImageRequestBuilder error(int res) {
        errorRes = res;
        return this;
    }

    public ImageRequestBuilder targetWidth(int width) {
        data.width = width;
        return this;
    }

    public ImageRequestBuilder targetHeight(int height) {
        data.height = height;
        return this;
    }

    /** For loads without a view: no placeholder is shown. */
    public ImageRequestBuilder prepare() {
        noPlaceholder = true;
        return this;
    }

    public void into(ImageView view, Callback callback) {
        build(view.getContext()).into(view, callback);
    }

    /** Loads the bitmap for a listener; the request is kept until the load ends. */
    public void into(final BitmapLoadListener listener) {
        BitmapLoadListener target = new BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
                release(this);
                listener.onBitmapLoaded(bitmap);
            }

            @Override
            public void onLoadFailed() {
                release(this);
                listener.onLoadFailed();
            }
        };
        synchronized (PENDING) {
            PENDING.add(target);
        }
        build(null).into(target);
    }

    /** Loads the bitmap for a callback that the caller keeps (for example as a view's tag). */
    public void listener(ImageLoaderCallback callback) {
        build(null).into(callback);
    }

    private static void release(Target target) {
        synchronized (PENDING) {
            PENDING.remove(target);
        }
    }

    private RequestCreator build(Context context) {
        RequestCreator request = ImageLoader.picasso(context).load(url);
        if (data.width > 0 || data.height > 0) {
            request.resize(data.width, data.height);
        }
        if (centerCrop) {
            request.centerCrop();
        }
        if (noFade) {
            request.noFade();
        }
        if (noPlaceholder) {
            request.noPlaceholder();
        } else if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        return request;
    }
}
