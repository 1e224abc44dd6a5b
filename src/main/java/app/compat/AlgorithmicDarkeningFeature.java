/*
 * Decides whether algorithmic darkening can be used on this device. The framework check is a plain
 * SDK level test. The WebView check first asks the base Feature, and below API 29 it also reads
 * the leading major number from the WebView package's versionName and requires at least 105.
 */
package app.compat;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends Feature {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // Matches the run of digits at the very start of the text. For "104.0.5112.97" it yields
        // "104", which then fails the 105 threshold.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isSupportedByWebView() {
        boolean result = super.isSupportedByWebView();
        // Below API 29 the WebView package must report a major version of at least 105.
        if (result && Build.VERSION.SDK_INT < 29) {
            int currentApiVersion = web.WebViewVersions.apiVersion;
            PackageInfo packageInfo = null;
            // API 26 added a public getter for the active WebView package. Earlier releases go
            // through a reflective loader, and a reflection failure leaves packageInfo null, so
            // the method returns false.
            if (Build.VERSION.SDK_INT >= 26) {
                packageInfo = android.webkit.WebView.getCurrentWebViewPackage();
            } else {
                try {
                    packageInfo = web.WebViewVersions.loadPackageInfo();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                }
            }
            if (packageInfo != null) {
                Matcher m = versionPattern.matcher(packageInfo.versionName);
                if (m.find()) {
                    int major = Integer.parseInt(packageInfo.versionName.substring(m.start(), m.end()));
                    return major >= 105;
                }
            }
            return false;
        }
        return result;
    }
}
