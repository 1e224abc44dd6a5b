/*
 * Sets an ImageView's icon from battery broadcasts. It reads the status, level and scale extras
 * and lets MediaHelpers.getLevelIconRes pick the drawable resource.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import app.utils.MediaHelpers;

public final class ImageBatteryReceiver extends BroadcastReceiver {
    public final int action;
    public final ImageView imageView;

    public ImageBatteryReceiver(ImageView imageView, int action) {
        this.action = action;
        this.imageView = imageView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both action values run identical code, so action only tells instances apart. Missing
        // extras arrive as -1 and are passed on unchanged to the icon helper.
        switch (action) {
            case 0:
                int status = intent.getIntExtra("status", -1);
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                imageView.setImageResource(MediaHelpers.getLevelIconRes(status, level, scale));
                return;
            default:
                int otherStatus = intent.getIntExtra("status", -1);
                int otherLevel = intent.getIntExtra("level", -1);
                int otherScale = intent.getIntExtra("scale", -1);
                imageView.setImageResource(MediaHelpers.getLevelIconRes(otherStatus, otherLevel, otherScale));
                return;
        }
    }
}
