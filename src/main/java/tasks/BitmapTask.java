package tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.palette.graphics.Palette;

/**
 * Extracts the colour palette of a bitmap in the background and hands it to the listener.
 */
public final class BitmapTask extends AsyncTask<Bitmap, Void, Palette> {
    public final Object holder;
    public final Palette.PaletteAsyncListener listener;

    public BitmapTask(Object holder, Palette.PaletteAsyncListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    protected Palette doInBackground(Bitmap... bitmaps) {
        try {
            return Palette.from(bitmaps[0]).generate();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Palette palette) {
        listener.onGenerated(palette);
    }
}
