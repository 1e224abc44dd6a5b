/*
 * Holds WebView features whose minimum SDK is Integer.MAX_VALUE, so their framework check is
 * always false and support rests only on the WebView provider's feature list.
 */
package app.compat;

import androidx.webkit.internal.WebViewFeatureInternal;

/** WebView features that only the WebView provider offers, never the platform. */
public final class FeatureRegistry {
    public static final VersionedFeature STATICS = new VersionedFeature("MULTI_PROCESS", "MULTI_PROCESS_QUERY", Integer.MAX_VALUE);
    public static final VersionedFeature WEB_MESSAGE_PAYLOAD = new VersionedFeature("WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_GET_MESSAGE_PAYLOAD", Integer.MAX_VALUE);

    public static UnsupportedOperationException unsupportedOperation() {
        return WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
