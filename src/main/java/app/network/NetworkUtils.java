package app.network;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import app.utils.ToastHelper;

/**
 * Static device, network and message helpers shared by every screen: connection state and type,
 * TV or tablet device, grid item sizes, coloured toasts and player volume keys.
 * The same class is reached under the names DeviceUtils, UiUtils, MessageHelper and ConnectionUtils.
 */
public class NetworkUtils {
    // Message kinds of showMessage.
    private static final int MESSAGE_SUCCESS = 1;
    private static final int MESSAGE_ERROR = 2;
    private static final int MESSAGE_WARNING = 3;

    // Device types of getDeviceType.
    private static final int DEVICE_PHONE = 2;
    private static final int DEVICE_TABLET = 3;
    private static final int DEVICE_TV = 4;

    // Loudness boost past the maximum stream volume, in millibels.
    private static final int BOOST_STEP = 250;
    private static final int BOOST_MAX = 1500;

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return null;
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    private static boolean hasTransport(Context context, int transport) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(transport);
    }

    public static boolean isWifi(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    public static boolean isMobile(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isMobileConnected(Context context) {
        return isMobile(context);
    }

    public static boolean isEthernet(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    public static boolean isEthernetConnected(Context context) {
        return isEthernet(context);
    }

    /** Downstream bandwidth of the active network in kbit/s, 0 when offline. */
    private static int bandwidthKbps(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps == null ? 0 : caps.getLinkDownstreamBandwidthKbps();
    }

    /** Enough for 4K streams (25 Mbit/s and more). */
    public static boolean isFastConnection(Context context) {
        return bandwidthKbps(context) >= 25000;
    }

    /** Enough for HD streams (5 to 25 Mbit/s). */
    public static boolean isMediumConnection(Context context) {
        int kbps = bandwidthKbps(context);
        return kbps >= 5000 && kbps < 25000;
    }

    public static boolean isSlowConnection(Context context) {
        int kbps = bandwidthKbps(context);
        return kbps > 0 && kbps < 5000;
    }

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isTvDevice(Context context) {
        return isTv(context);
    }

    public static boolean isTelevision(Context context) {
        return isTv(context);
    }

    public static boolean isTvMode(Context context) {
        return isTv(context);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** DEVICE_TV, DEVICE_TABLET or DEVICE_PHONE. */
    public static int getDeviceType(Context context) {
        if (isTv(context)) return DEVICE_TV;
        return isTablet(context) ? DEVICE_TABLET : DEVICE_PHONE;
    }

    /** True on TV, where the screen is driven by a D-pad and lists move the focus themselves. */
    public static Boolean isFocusNavigation(Context context) {
        return isTv(context);
    }

    /** Width in pixels of one of columns equal cells across the screen. */
    public static int getItemSize(Context context, int columns) {
        return context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public static int itemSize(Context context, int columns) {
        return getItemSize(context, columns);
    }

    public static int calculateItemWidth(Context context, int columns) {
        return getItemSize(context, columns);
    }

    /** Ads are not shown on TV devices. */
    public static boolean shouldSkipAds(Context context) {
        return isTv(context);
    }

    public static boolean isPipEnabled(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /** A toast coloured by kind: MESSAGE_SUCCESS green, MESSAGE_ERROR red, MESSAGE_WARNING orange. */
    public static void showMessage(Context context, int kind, String message) {
        int color;
        switch (kind) {
            case MESSAGE_SUCCESS:
                color = ToastHelper.COLOR_GREEN;
                break;
            case MESSAGE_ERROR:
                color = ToastHelper.COLOR_RED;
                break;
            case MESSAGE_WARNING:
                color = ToastHelper.COLOR_ORANGE;
                break;
            default:
                color = ToastHelper.COLOR_DARK_GRAY;
                break;
        }
        ToastHelper.showStyledToast(context, color, message);
    }

    public static void showToast(Context context, int kind, String message) {
        showMessage(context, kind, message);
    }

    public static void showMessageDialog(Context context, int kind, String message) {
        showMessage(context, kind, message);
    }

    public static void showNotification(Context context, int kind, String message) {
        showMessage(context, kind, message);
    }

    public static void show(Context context, int kind, String message) {
        showMessage(context, kind, message);
    }

    /** The music stream's maximum volume when max is true, else its current volume. */
    public static int getVolumeLevel(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        return getVolumeLevel(context, max, audioManager);
    }

    /** One step of the music stream up or down. */
    public static void adjustSystemVolume(Activity activity, AudioManager audioManager, View playerView, boolean up, int currentVolume) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
    }

    public static void changeVolume(Activity activity, AudioManager audioManager, View playerView, boolean up, int currentVolume) {
        adjustSystemVolume(activity, audioManager, playerView, up, currentVolume);
    }

    /**
     * At the maximum stream volume, one step of loudness boost up or down, when boosting is
     * allowed for this key press.
     */
    public static void applyLoudnessBoost(View playerView, LoudnessEnhancer enhancer, boolean up, boolean allowed, int maxVolume) {
        if (enhancer == null || !allowed) return;
        int gain = (int) enhancer.getTargetGain();
        gain = up ? Math.min(gain + BOOST_STEP, BOOST_MAX) : Math.max(gain - BOOST_STEP, 0);
        enhancer.setTargetGain(gain);
        enhancer.setEnabled(gain > 0);
    }

    public static void boostVolume(View playerView, LoudnessEnhancer enhancer, boolean up, boolean allowed, int maxVolume) {
        applyLoudnessBoost(playerView, enhancer, up, allowed, maxVolume);
    }
}
