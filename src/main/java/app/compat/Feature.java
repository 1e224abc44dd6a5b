package app.compat;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * A WebView feature that the platform or the installed WebView may support (the app's copy of
 * androidx.webkit's ApiFeature).
 */
public abstract class Feature {
    private final String internalName;

    public Feature(String publicName, String internalName) {
        this.internalName = internalName;
    }

    public abstract boolean isSupportedByFramework();

    /** Whether the WebView provider lists the feature. */
    public boolean isSupportedByWebView() {
        return BoundaryInterfaceReflectionUtil.containsFeature(FeatureSet.features, internalName);
    }
}
