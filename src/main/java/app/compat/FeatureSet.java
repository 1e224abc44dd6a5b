/*
 * Caches in a static set the feature names the WebView provider reports when the class first
 * loads.
 */
package app.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FeatureSet {
    public static final HashSet features = new HashSet(Arrays.asList(androidx.webkit.internal.WebViewGlueCommunicator.getFactory().getWebViewFeatures()));
}
