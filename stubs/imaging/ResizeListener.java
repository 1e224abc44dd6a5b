// Stand-in for Glide's header listener (DefaultOnHeaderDecodedListener): scales the decoded image
// down to the requested size, keeping its aspect ratio.
package imaging;

import android.graphics.ImageDecoder;

import load.DecodeCallback;

public final class ResizeListener implements ImageDecoder.OnHeaderDecodedListener {

    public final int width;
    public final int height;
    public final DecodeCallback options;

    public ResizeListener(int width, int height, DecodeCallback options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width <= 0 || height <= 0 || (options != null && options.keepOriginalSize)) {
            return;
        }
        int sourceWidth = info.getSize().getWidth();
        int sourceHeight = info.getSize().getHeight();
        // Glide's header listener takes this factor from its downsample strategy and sets the
        // target size even when it is above 1, but this stub only ever shrinks.
        float scale = Math.min((float) width / sourceWidth, (float) height / sourceHeight);
        if (scale < 1f) {
            decoder.setTargetSize(Math.max(1, Math.round(sourceWidth * scale)), Math.max(1, Math.round(sourceHeight * scale)));
        }
    }
}
