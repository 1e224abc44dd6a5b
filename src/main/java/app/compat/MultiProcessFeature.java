/*
 * Reports whether WebView actually runs in multi-process mode, not merely whether the feature is
 * known.
 */
package app.compat;

public final class MultiProcessFeature extends VersionedFeature {
    public MultiProcessFeature(String featureName, String boundaryName, int code) {
        super(featureName, boundaryName, code);
    }

    @Override
    public final boolean isSupportedByWebView() {
        boolean multiprocess;
        boolean superResult = super.isSupportedByWebView();
        // The provider must list MULTI_PROCESS before the statics interface is queried. If the
        // statics feature is unsupported, the exception from FeatureRegistry.unsupportedOperation
        // is thrown instead of returning false.
        if (superResult && org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.containsFeature(androidx.webkit.internal.WebViewGlueCommunicator.getFactory().getWebViewFeatures(), "MULTI_PROCESS")) {
            int currentApiVersion = web.WebViewVersions.apiVersion;
            if (!FeatureRegistry.STATICS.isSupportedByWebView()) {
                throw FeatureRegistry.unsupportedOperation();
            }
            multiprocess = androidx.webkit.internal.WebViewGlueCommunicator.getFactory().getStatics().isMultiProcessEnabled();
        } else multiprocess = false;

        return multiprocess;
    }
}
