package web;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for androidx.webkit's internal WebView version helpers: the API level, and the loaded
 * WebView package read through the platform's hidden WebViewFactory on old releases.
 */
public final class WebViewVersions {
    public static final int apiVersion = Build.VERSION.SDK_INT;

    private WebViewVersions() {
    }

    public static PackageInfo loadPackageInfo()
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        return (PackageInfo) factory.getMethod("getLoadedPackageInfo").invoke(null);
    }
}
