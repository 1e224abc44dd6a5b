// Stand-in for Glide's decode callbacks (Downsampler.DecodeCallbacks): told when bounds are read
// and when a bitmap is decoded into the pool.
package decode;

import android.graphics.Bitmap;

import cache.ResultConsumer;

public interface ResourceSource {

    void onObtainBounds();

    void onDecodeComplete(ResultConsumer pool, Bitmap bitmap);
}
