package cache;

import android.graphics.Bitmap;

/**
 * Stand-in for Glide's internal bitmap pool interface: takes back a bitmap that was not handed on.
 */
public interface ResultConsumer {
    void put(Bitmap bitmap);
}
