package app.player.ui;

import android.content.res.Resources;

import androidx.media3.common.Format;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;

/**
 * Names tracks in the player's track menus by the label the stream gives them, falling back to
 * media3's description (language, resolution, channels).
 */
public final class CustomTrackNameProvider implements TrackNameProvider {

    private final DefaultTrackNameProvider fallback;

    public CustomTrackNameProvider(Resources resources) {
        this.fallback = new DefaultTrackNameProvider(resources);
    }

    @Override
    public String getTrackName(Format format) {
        if (format.label != null && !format.label.trim().isEmpty()) {
            return format.label;
        }
        return fallback.getTrackName(format);
    }
}
