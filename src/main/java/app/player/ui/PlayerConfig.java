package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import telmedor.pro.utils.player.CustomPlayerView;

/**
 * The player set-up both player screens share: extractors tuned for IPTV transport streams,
 * renderers with decoder fallback, Portuguese as the preferred audio and subtitle language, and the
 * view and subtitle style.
 */
public final class PlayerConfig {

    private PlayerConfig() {
    }

    public static DefaultExtractorsFactory createExtractorsFactory() {
        return new DefaultExtractorsFactory()
                .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
                        | DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS)
                .setConstantBitrateSeekingEnabled(true);
    }

    /** Hardware decoding uses the device's decoders first; otherwise extension decoders come first. */
    public static DefaultRenderersFactory createRenderersFactory(Context context, boolean hardwareDecoding) {
        return new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(hardwareDecoding
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
    }

    public static DefaultTrackSelector createTrackSelector(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredAudioLanguage("pt")
                .setPreferredTextLanguage("pt"));
        return trackSelector;
    }

    public static void setupPlayerView(Activity activity, CustomPlayerView playerView) {
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setKeepScreenOn(true);
        applySubtitleStyle(activity, playerView);
    }

    /** White text with a black outline on no background, a little larger than the default. */
    public static void applySubtitleStyle(Activity activity, CustomPlayerView playerView) {
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView == null) {
            return;
        }
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null));
        subtitleView.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.1f);
    }
}
