package viewcompat;

import androidx.webkit.internal.WebViewFeatureInternal;

/** Guards of WebView calls that the installed WebView does not support. */
public final class ApiGuards {

    public static void throwUnsupported() {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
