/*
 * Static helpers around WebView and TracingController. The getters, isTracing,
 * setDataDirectorySuffix and stopTracing pass straight through to the platform call and do no SDK
 * checks of their own.
 */
package app.compat;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewHelper {

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tContr) {
        return tContr.isTracing();
    }

    /**
     * The platform requires this to run before the first WebView in the process is created; a
     * later call throws IllegalStateException.
     */
    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static void startTracing(TracingController tContr, androidx.webkit.TracingConfig tracingConfig) {
        viewcompat.ApiGuards.throwUnsupported();
        throw null;
    }

    /**
     * The collected trace is written to outputStream on the given executor. The result is false
     * when tracing was not running.
     */
    public static boolean stopTracing(TracingController tContr, OutputStream outputStream, Executor executor) {
        return tContr.stop(outputStream, executor);
    }
}
