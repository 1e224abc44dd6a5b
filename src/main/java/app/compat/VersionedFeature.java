package app.compat;

import android.os.Build;

/** A WebView feature that the platform itself offers from API level minSdk. */
public class VersionedFeature extends Feature {
    private final int minSdk;

    public VersionedFeature(String publicName, String internalName, int minSdk) {
        super(publicName, internalName);
        this.minSdk = minSdk;
    }

    @Override
    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= minSdk;
    }
}
